/*
 * Empty abstract type whose only role here is as the parameter of InterruptMonitor's singleton
 * constructor.
 */
package com.alipay.mobile.artvc.monitor;

public abstract class InterruptMonitor_IA {}
