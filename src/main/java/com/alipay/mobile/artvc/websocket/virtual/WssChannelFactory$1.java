package com.alipay.mobile.artvc.websocket.virtual;
