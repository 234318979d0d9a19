/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

/** Priority of a captured frame; the SDK only passes it on, so no value is declared. */
public enum DataPriority {
}
