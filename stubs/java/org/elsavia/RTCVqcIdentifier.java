/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

/** Identifies a video quality control setting; the SDK only holds it. */
public class RTCVqcIdentifier {
}
