/*
 * Empty abstract class that declares no fields or methods, so subclasses inherit only from Object.
 */
package org.elsavia.audio;

public abstract class JavaAudioDeviceModule_IA {
}
