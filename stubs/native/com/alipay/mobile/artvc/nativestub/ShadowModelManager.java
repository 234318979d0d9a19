/*
 * Stand-in for the native neural network runtime (the `native` method of ModelManager), not the
 * real library: a Robolectric shadow, listed in src/test/resources/robolectric.properties. It only
 * keeps the model directory it is given.
 */
package com.alipay.mobile.artvc.nativestub;

import com.alipay.mobile.artvc.neuralnetwork.ModelManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ModelManager.class)
public class ShadowModelManager {
    public volatile String path;

    @Implementation
    protected void nativeSetPath(String path) {
        this.path = path;
    }
}
