/*
 * Abstract class with no members, so it adds no behavior or state.
 */
package org.elsavia.audio;

public abstract class JavaAudioDeviceModule$Builder_IA {
}
