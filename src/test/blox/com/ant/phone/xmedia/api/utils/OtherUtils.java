/*
 * Test data: a placeholder of the host's class whose presence switches on the Blox plugin views
 * (BloxExperiment). Built only onto the classpath of BloxPublishTest's own JVM (pom.xml).
 */
package com.ant.phone.xmedia.api.utils;

/**
 * Has no members, so only its package and class name have to match for the lookup to find it.
 */
public class OtherUtils {
}
