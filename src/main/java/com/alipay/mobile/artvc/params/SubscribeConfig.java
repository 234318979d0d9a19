/*
 * Pairs the feed to subscribe to with per-stream Option settings. copy builds a deep copy by
 * calling copy on the feed info, the options and the options' audio play settings. Option defaults
 * to receiving audio, video and the data channel, with a timeout of 60 and no audio play options.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class SubscribeConfig {

    public FeedInfo info;
    public Option   options;

    /**
     * options is created up front, while info stays null until a caller sets it.
     */
    public SubscribeConfig() {
        this.options = new Option();
    }

    public SubscribeConfig copy() {
        SubscribeConfig config = new SubscribeConfig();
        // If the source's options were set to null, the copy keeps the default Option from its
        // constructor, so a null options value does not carry over.
        if (options != null) {
            config.options = options.copy();
        }
        if (info != null) {
            config.info = info.copy();
        }
        return config;
    }

    @Override
    public String toString() {
        return "SubscribeConfig{" + "info=" + info + ", options=" + options + '}';
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class Option {
        /**
         * 是否订阅音频流 默认是接收
         */
        public boolean        recvAudio;
        /**
         * 是否订阅视频流 默认是接收
         */
        public boolean        recvVideo;
        /**
         * 是否订阅数据通道 默认是接收
         */
        public boolean        recvDatachannel;
        /***
         * 订阅超时时间
         */
        public int            timeout;
        /**
         * Null means no audio play settings, and copy calls copy on this field only when it is
         * non-null.
         */
        public AudioPlayOptions audioPlayOptions;

        public Option() {
            recvAudio = true;
            recvVideo = true;
            recvDatachannel = true;
            timeout = 60;
            audioPlayOptions = null;
        }

        /**
         * The three flags and the timeout are primitives and are copied by value. Only
         * audioPlayOptions needs its own copy call to keep the two objects from sharing it.
         */
        public Option copy() {
            Option option = new Option();
            option.recvVideo = recvVideo;
            option.recvAudio = recvAudio;
            option.recvDatachannel = recvDatachannel;
            option.timeout = timeout;
            if(audioPlayOptions != null){
                option.audioPlayOptions = audioPlayOptions.copy();
            }
            return option;
        }

        @Override
        public String toString() {
            return "Option{" + "recvAudio=" + recvAudio + ", recvVideo=" + recvVideo + ", recvDatachannel="
                    + recvDatachannel +
                    ", timeout=" + timeout + ", audioPlayOptions=" + audioPlayOptions + '}';
        }
    }
}
