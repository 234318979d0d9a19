/*
 * Empty abstract class; it declares no fields, constructors or methods.
 */
package com.alipay.mobile.artvc.config;

public abstract class ConfigManager$ConfigIndex_IA {
}
