package com.alipay.mobile.artvc.engine;
