/*
 * Test data: a placeholder of the host's class whose presence switches on the Blox plugin views
 * (BloxExperiment). Built only onto the classpath of BloxPublishTest's own JVM (pom.xml).
 */
package com.alipay.android.phone.blox.framework;

/**
 * Empty, so loading it by name needs nothing but Object; only its fully qualified name has to
 * resolve.
 */
public class Graph {
}
