/*
 * Collects WebRTC-style statistics for one published or subscribed stream and turns them into JSON
 * quality reports that are sent as messages through a HandlerWrapper. The parse methods are fed
 * stats reports and values, and keep the latest audio, video, candidate-pair and
 * bandwidth-estimation figures in fields. getCallStatistic snapshots those fields into a JSON tree
 * and drains the lists and stutter records gathered since the last snapshot. setConfig must run
 * before startReport, which posts a two-phase loop: a counted first phase that reports every few
 * ticks, then a second phase that reports on every tick until stopReport removes it. A
 * cross-platform adapter can run alongside this loop or replace it; when it replaces it the
 * runnables are never created. Separately, startEstablishConnecting, EndEstablishConnecting and
 * conferenceDisconnectiong time the connection and send a one-off summary.
 */
package com.alipay.mobile.artvc.statistic;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.PeerConnectionClient;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSCircleEventStatReportAdapter;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalCircleRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.ProtocolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.elsavia.RtcContext;
import org.elsavia.StatsReport;
import org.elsavia.audio.AudioStatistics;
import org.elsavia.audio.WebRtcAudioRecord;

/**
 * One instance serves one stream direction, chosen by isPublishStream. T is an opaque caller value
 * that is copied unchanged into every ReportInfo this class sends, so the message handler can tell
 * which stream a report came from.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class StatisticsManager<T> {
    private static final String TAG = "StatisticsManager";

    public static final String KEY_STATS_VIDEO_SEND_BITRATE = "videoSendBitrate";
    public static final String KEY_STATS_VIDEO_RECV_BITRATE = "videoRecvBitrate";
    public static final String KEY_STATS_VIDEO_ENCODE_BITRATE = "actualEncBitrate";
    public static final String KEY_STATS_VIDEO_INPUT_FPS = "encodeInputFps";
    public static final String KEY_SSRC_SEND_AUDIO = "audioSendSrrc";
    public static final String KEY_SSRC_SEND_VIDEO = "videoSendSrrc";
    public static final String KEY_SSRC_RECV_AUDIO = "audioRecvSrrc";
    public static final String KEY_SSRC_RECV_VIDEO = "videoRecvSrrc";
    public static final String KEY_CODEC_SEND_AUDIO = "audioSendCodec";
    public static final String KEY_CODEC_SEND_VIDEO = "videoSendCodec";
    public static final String KEY_CODEC_RECV_AUDIO = "audioRecvCodec";
    public static final String KEY_CODEC_RECV_VIDEO = "videoRecvCodec";
    public static final String KEY_STATS_VIDEO_AVGQP = "avgQP";
    public static final String KEY_SRTP_CIPHER = "srtpCipher";
    public static final String KEY_SRTP_SEND = "sendMasterSalt";
    public static final String KEY_SRTP_RECV = "recvMasterSalt";
    public static final String KEY_STATS_CPU_USAGE = "CPU";
    public static final String KEY_STATS_AUDIO_CURRENT_DEALY = "audioCurrentDelayMs";

    public static final String CHANNEL_AUDIO_KEY_STR = "Channel-audio-";
    public static final String VIDEOBWE_TYPE_KEY_STR = "VideoBwe";
    public static final String VIDEO_CODEC_IMPL_NAME = "codecImplementationName";
    public static final String VIDEO_CODEC_HARDWARE_ACCELERATED_NAME = "codecHardwareAccelerated";

    //PEERCONNECTION BWE dumping key names
    //Candidatepair
    public static final String CANDIDATE_PAIR_KEY_STR = "googCandidatePair";
    /**
     * Used for the candidate pair's RTT when parsing, and also as the RTT key of the audio-send
     * JSON section.
     */
    public static final String SENDT_RTT_KEY_STR = "googRtt";
    public static final String ROUTE_KEY_STR = "googLocalCandidateType";
    public static final String LOCAL_ADD_KEY_STR = "googLocalAddress";
    public static final String REMOTE_ADD_KEY_STR = "googRemoteAddress";
    /**
     * Name of the value whose text is stored in the static selectedCandidatePairId by
     * parseValueWithSelectCandidatePairId.
     */
    public static final String SELECT_CD_ID_KEY_STR = "selectedCandidatePairId";
    //Active connection
    public static final String ACTIVE_CONNNECTION_KEY_STR = "googActiveConnection";
    //SSRC
    public static final String SSRC_KEY_STR = "ssrc";
    //VideoBWE
    public static final String SEND_BANDWIDTH_KEY_STR = "googAvailableSendBandwidth";
    public static final String ACTUAL_ENC_BITERATE_KEY_STR = "googActualEncBitrate";

    /**
     * Value names matched by parseValueWithSelectCandidatePairId. Each matching field is filled
     * only while it is still empty, so the first non-empty value seen is the one that stays.
     */
    public static final String SRTP_CIPHER_KEY_STR = "srtpCipher";
    public static final String SRTP_SEND_MASTER_KEY_STR = "srtpSendMasterKey";
    public static final String SRTP_SEND_SALT_KEY_STR = "srtpSendSaltKey";
    public static final String SRTP_RECV_MASTER_KEY_STR = "srtpRecvMasterKey";
    public static final String SRTP_RECV_SALT_KEY_STR = "srtpRecvSaltKey";

    public Boolean enableVideo;
    /**
     * Static, so it is shared by every instance rather than held per stream.
     */
    public static String route = "";
    /**
     * Static and overwritten by every matching value from any instance, so it holds whichever
     * instance parsed last.
     */
    public static String selectedCandidatePairId = "";
    /**
     * Filled by parseValueWithSelectCandidatePairId only while empty. Neither resetData nor the
     * constructor clears these fields.
     */
    public String srtpCipher;
    public String srtpSendMaster;
    public String srtpSendSalt;
    public String srtpRecvMaster;
    public String srtpRecvSalt;

    /**
     * Identifies this stream in every call to the cross-platform reporter. The constructor sets it
     * to null, so the caller must assign it before setConfig, parseValueWithSSRCArray or
     * stopReport reach the adapter.
     */
    public String streamId;

    /**
     * Produces the average QP for both directions: the receive path calls it with framesDecoded
     * and a qp sum of 0, and the send path calls it with framesEncoded and qpSum.
     */
    private QpSumStatics mQpSumStatics;

    /**
     * Wall-clock milliseconds from System.currentTimeMillis, set by startEstablishConnecting and
     * EndEstablishConnecting. connectEnd minus connectStart becomes connectCostTime in the
     * summary.
     */
    private long connectStart;
    private long connectEnd;
    /**
     * Outcome passed to EndEstablishConnecting. The value "connected", compared
     * case-insensitively, decides which summary shape reportVideoCallOverallStatistics builds.
     */
    private String connectEndType;

    /**
     * Set by conferenceDisconnectiong. It is only used when connectEndType is "connected".
     */
    private long conferenceEnd;
    private String conferenceEndType;

    /**
     * Cumulative packet count from the previous audio receive report. It is the baseline
     * subtracted from the next report when the per-interval loss rate is computed.
     */
    private long audioRecvPackets;
    private long audioRecvBytes;
    /**
     * Bitrate returned by mAudioRecvBitrate.calcBitrate from the cumulative byte count and the
     * report timestamp.
     */
    private int audioRecvBytesRate;
    /**
     * Cumulative lost count from the previous report, used as the loss baseline together with
     * audioRecvPackets.
     */
    private long audioRecvPacketsLost;
    private String audioRecvSSRC;
    private String audioRecvCodecName;
    /**
     * Delay and jitter values are kept as the raw report strings and are parsed with
     * Integer.parseInt only when the JSON is built. A null becomes 0 there.
     */
    private String audioRecvCurrentDelay;
    private String audioRecvJitterBufferMs;
    /**
     * Written directly inside the receive loop, so any recv ssrc report that carries googRtt
     * updates it, whatever its mediaType.
     */
    private int audioRecvGoogRtt;
    /**
     * Per-interval ratio of new lost packets to new received packets, computed by divide.
     */
    private float audioRecvLostRate;
    private float audioRecvtotalAudioEnergy;
    /**
     * Stays at the fallback the parser sets when a report has no voiceDecibel entry.
     */
    private float audioRecvVoiceDecibel;

    private long audioSendPackets;
    private long audioSendBytes;
    private int audioSendBytesRate;
    private String audioSendSSRC;
    private String audioSendCodecName;
    private String audioSendRtt;
    /**
     * Cumulative lost count from the previous audio send report, used as the baseline for
     * audioSendLostRate.
     */
    private long audioSendPacketsLost;
    private float audioSendLostRate;
    /**
     * Holds either the reported energy or a small negative marker set when the microphone is muted
     * or capture is blocked.
     */
    private float audioSendtotalAudioEnergy;

    /**
     * Baseline counters for the video receive direction, used the same way as the audio ones.
     */
    private long videoRecvPackets;
    private long videoRecvBytes;
    private int videoRecvBytesRate;
    private long videoRecvPacketsLost;
    private String videoRecvSSRC;
    private String videoRecvCodecName;
    private String videoRecvCodecImplName;
    private String videoRecvCodecHardwareAccelerated;
    /**
     * Built as width + "x" + height from vWidth and vHeight after each video receive report.
     */
    private String videoRecvResolution;
    private String videoRecvFPS;
    private String videoRecvCurrentDelayMs;
    private String videoRecvJitterBufferMs;
    private String videoRecvRenderDelayMs;
    private String videoRecvDecodeMs;
    private String videoRecvFrameRateDecode;
    private String videoRecvFrameRateOutput;
    /**
     * Kept as strings and parsed with Integer.parseInt when the JSON is built. A non-numeric value
     * throws there.
     */
    private String videoRecvNacksSent;
    private String videoRecvFirsSent;
    private String videoRecvPlisSent;
    /**
     * Delta ratio computed by divide against the previous packet baselines.
     */
    private float videoRecvLostRate;
    private String videoRecvTimingFrameInfo;
    private float videoRecvQP;
    private float videoRecvAVGQP;

    /**
     * Cumulative send counters from the previous video send report, used as baselines for loss and
     * bitrate.
     */
    private long videoSendPackets;
    private long vidoeSendBytes;
    private int videoSendBytesRate;
    private String videoSendCodecImplName;
    private String videoSendCodecHardareAccelerated;
    private String videoSendAvgEncodeMs;
    private String videoSendRtt;
    private String videoSendResolution;
    private String videoSendFPS;
    private String videoSendInputFPS;
    private String videoSendSSRC;
    private String videoSendCodecName;
    private float videoSendAVGQP;
    private long videoSendPacketsLost;
    private float videoSendLostRate;
    /**
     * Raw report strings, copied into the send JSON as they are.
     */
    private String videoSendBandwidthLimitedResolution;
    private String videoSendCpuLimitedResolution;
    private int videoSendAdaptationChanges;
    private int videoSendhugeFramesSent;
    /**
     * Copied from the last video send report. Both googFirsReceived and googPlisReceived feed the
     * single value that lands in videoSendPlisReceived.
     */
    private int videoSendNacksReceived;
    private int videoSendFirsReceived;
    private int videoSendPlisReceived;

    /**
     * Captured once, only while empty, by parseSelectChannelValues. resetData clears them so a new
     * session can capture them again.
     */
    private String localIP;
    private String remoteIP;
    private String localCandidateType;
    private String remoteCandidateType;
    private String readable;
    private String writable;
    /**
     * Bitrates of the whole connection, computed from the candidate pair's cumulative
     * bytesReceived and bytesSent.
     */
    private int totalRecvBytesRate;
    private int totalSendBytesRate;
    /**
     * Last integer googRtt of the candidate pair. A value that fails to parse leaves the previous
     * one in place.
     */
    private int sendRtt;

    //Local Bandwidth estimation information
    private String availableSendBandwidth;
    /**
     * Bandwidth-estimation values are kept as raw strings and parsed with Integer.parseInt when
     * read. Null is read as 0 by every reader here.
     */
    private String actualEncBitrate;
    private String targetEncBirate;
    private String retransmitBitrate;
    private String transmitBitrate;
    /**
     * Text of the CPU monitor's current reading, "" when no monitor was given. It is null until
     * the first recordCpuUsage call and after resetData.
     */
    private String cpuUsage;

    // bwe字段
    private int bucketDelay;
    /**
     * Loss rate in fixed point with 8 fractional bits. Readers divide by 256, so 64 means 0.25 and
     * 128 means 0.5.
     */
    private int bwePacketLostRateQ8;
    /**
     * Integer fields parsed from the bandwidth-estimation report. resetData leaves them unchanged.
     */
    private int targetSendBandwidth;
    private int recvRembBps;
    private int bweAlgorithmDelayMs;
    private int bweRoundTripTimeMs;

    /**
     * One entry is appended for each sample parsed between two snapshots. getCallStatistic copies
     * and clears these lists, but only on the publish side.
     */
    private ArrayList<Integer> availableSendBandwidthList;
    private ArrayList<Integer> targetEncBirateList;
    /**
     * Holds the loss rate already converted from Q8 to a fraction, unlike bwePacketLostRateQ8.
     */
    private ArrayList<Float> bwePacketLostRateList;
    private ArrayList<Integer> bweRoundTripTimeMsList;
    private ArrayList<Integer> recvRembBpsList;

    /**
     * One instance per cumulative counter. Each is only ever given its own byte total and the
     * report timestamp, so no instance mixes the figures of two streams.
     */
    private BitrateStatics mAudioRecvBitrate;
    private BitrateStatics mAudioSentBitrate;
    private BitrateStatics mVideoRecvBitrate;
    private BitrateStatics mVideoSentBitrate;
    private BitrateStatics mTotalRecvBitrate;
    private BitrateStatics mTotalSentBitrate;

    /**
     * Guards startReport against starting a second loop. Only stopReport clears it.
     */
    private boolean isStarted;
    /**
     * Runs the report runnables and receives every report message this class sends.
     */
    HandlerWrapper transferHandler;
    /**
     * Created by initRunnables. Both stay null when only the cross-platform reporter is used, and
     * the start, stop and on-demand methods check for that.
     */
    HandlerWrapper.HandlerWrapperRunnable stepOneRunnable;
    HandlerWrapper.HandlerWrapperRunnable stepTwoRunnable;
    private RTCCSCircleEventStatReportAdapter csStatReporter;
    private PeerConnectionClient.PeerConnectionParameters peerParams;
    /**
     * Null until setConfig. startReport does nothing while it is null, and both runnables read
     * their delays from it.
     */
    QualityReport reportConfig;
    /**
     * Number of phase-one ticks still to run. The phase-one runnable counts it down, and phase two
     * begins once it reaches 0.
     */
    int stepOneCount;
    /**
     * Phase one reports when stepOneCount is a multiple of this. It is used as a modulus, so it
     * must be non-zero whenever stepOneCount is above 0.
     */
    int stepOneSampleCount;
    int stepTwoSampleCount;
    JSONArray jsonArray;
    /**
     * Passed through unchanged into each ReportInfo.
     */
    T extraInfo;
    /**
     * Chooses the sender sections (bandwidth estimation, video send, audio send) or the receiver
     * sections of getCallStatistic.
     */
    private boolean isPublishStream;
    private CpuMonitor mCpuMonitor;

    //用于带宽过低以及带宽恢复提示
    private int lastAvailableBandwidth;
    /**
     * Thresholds in the same units as googAvailableSendBandwidth: 204800 and 307200. The gap
     * between them keeps a value that wobbles around one threshold from toggling between low and
     * enough.
     */
    private int BANDWIDTH_LOW = 200 * 1024;
    private int BANDWIDTH_ENOUGH = 300 * 1024;

    private int currentBandwidth;
    private int step;

    /**
     * Only queried for the "debug_fps" flag, which turns on extra frame-rate logging.
     */
    RtcContext mContext;

    /**
     * Last frame size from any ssrc report of either direction. The resolution strings are built
     * from it, so a missing size keeps the previous report's value.
     */
    public int vHeight;
    public int vWidth;

    /**
     * Last non-zero sent frame size. A zero size in a report never overwrites it.
     */
    public int vWidthSend;
    public int vHeightSend;

    /**
     * Parallel lists: the entries at the same index form one playout stutter. They are filled from
     * outside and drained by getCallStatistic on the receive side, or by generateLogCommonParams
     * when only the cross-platform reporter is used.
     */
    public ArrayList<Long> audioTrackCatonTimestamp;
    public ArrayList<Long> audioTrackCatonDurationMs;
    public long lastAudioTrackFrameMs;
    /**
     * Four parallel lists describing capture stutters index by index. getCallStatistic only checks
     * that the timestamp and duration lists have equal sizes.
     */
    public ArrayList<Long> audioRecordCatonTimestamp;
    public ArrayList<Long> audioRecordCatonDurationMs;
    public ArrayList<Long> audioRecordCatonConflict;
    public ArrayList<Long> audioRecordCatonFgbg;
    public long lastAudioRecordFrameMs;

    /**
     * Receive-side audio statistics written directly while a recv report is parsed. resetData does
     * not clear them.
     */
    private float googSpeechExpandRate;
    private float googPreemptiveExpandRate;
    private float googAccelerateRate;
    private float googExpandRate;
    private int googPreferredJitterBufferMs;
    private int googDecodingPLC;
    private int googDecodingNormal;
    private int googDecodiMuted;
    private int googDecodingCNG;
    private int googDecodingPLCCNG;
    /**
     * Echo statistics taken from audio send reports and emitted as strings in the audio-send JSON.
     */
    private float googResidualEchoLikelihood;
    private float googResidualEchoLikelihoodRecentMax;
    private float googEchoCancellationReturnLoss;
    private float googEchoCancellationReturnLossEnhancement;
    private String googAudioProcessingConfig;

    /**
     * Keyed by stutter timestamp, so two stutters with the same timestamp keep only the later
     * duration. HashMap order is unspecified, so the stutter arrays are not sorted by time.
     */
    private Map<Long, Long> videoStutterInfoMap = new HashMap<>();
    private long lastVideoRenderTimestamp = 0;

    /**
     * Raw retransmission and FEC counters copied from send or receive reports as they arrive. They
     * are reported as the last values, not as deltas.
     */
    private int senderArqEnabled;
    private long senderArqRecvSum;
    private long senderArqBeforeSum;
    private long senderArqAfterSum;
    private long senderArqPacerSum;
    private int receiverArqEnable;
    private long receiverReceivedSeqSum;
    private long receiverArqOutOfOrderSum;
    private long receiverArqOutOfOrderNoNackSum;
    private long receiverArqOutOfOrderRecoveredSum;
    private long receiverArqOutOfOrderRecoveredNoNackSum;
    private long receiverArqOutOfOrderAverageDelayMs;
    private long receiverArqOutOfOrderMaxDelayMs;
    private double senderFecArrivalRate;
    private long senderFecMediaPacketsSum;
    private long senderFecPacketsSum;
    private long receiverFecPacketsSum;
    private long receiverFecRecoverSuccessPacketsSum;
    private long receiverFecRecoverFailedPacketsSum;

    /**
     * Committed from local values at the end of each video send report, so a report without these
     * entries sets them back to 0.
     */
    private int googAdaptationChangesCpu;
    private int googAdaptationChangesQuality;
    private int googCpuLimitedPercent;
    private int googQualityLimitedPercent;
    private int googEncodeUsagePercent;

    private float googSecondaryDecodedRate;
    private float googSecondaryDiscardedRate;

    private int googInterruptionCounter;
    private int googInterruptionDurationMs;


    /**
     * Resets every field to its starting value, stores the collaborators, and chooses the
     * reporting mode. The cross-platform adapter exists only if cross-platform reporting is
     * enabled, and the local runnables exist only if that reporting is not exclusive. When both
     * flags are on, only the adapter reports.
     */
    public StatisticsManager(RtcContext context, HandlerWrapper transferHandler, PeerConnectionClient.PeerConnectionParameters peerParams, T extraInfo, CpuMonitor cpuMonitor, boolean isPublish) {
        streamId = null;
        enableVideo = null;
        mAudioRecvBitrate = new BitrateStatics();
        mAudioSentBitrate = new BitrateStatics();
        mVideoRecvBitrate = new BitrateStatics();
        mVideoSentBitrate = new BitrateStatics();
        mTotalRecvBitrate = new BitrateStatics();
        mTotalSentBitrate = new BitrateStatics();
        mQpSumStatics = new QpSumStatics();
        connectStart = 0;
        connectEnd = 0;
        connectEndType = null;
        conferenceEnd = 0;
        conferenceEndType = null;
        audioRecvPackets = 0;
        audioRecvBytes = 0;
        audioRecvBytesRate = 0;
        audioRecvPacketsLost = 0;
        audioRecvSSRC = null;
        audioRecvCodecName = null;
        audioRecvCurrentDelay = null;
        audioRecvJitterBufferMs = null;
        audioRecvGoogRtt = 0;
        audioTrackCatonTimestamp = new ArrayList<>();
        audioTrackCatonDurationMs = new ArrayList<>();
        lastAudioTrackFrameMs = 0;
        audioRecordCatonTimestamp = new ArrayList<>();
        audioRecordCatonDurationMs = new ArrayList<>();
        audioRecordCatonConflict = new ArrayList<>();
        audioRecordCatonFgbg = new ArrayList<>();
        lastAudioRecordFrameMs = 0;
        googResidualEchoLikelihood = 0;
        googResidualEchoLikelihoodRecentMax = 0;
        googEchoCancellationReturnLoss = 0;
        googEchoCancellationReturnLossEnhancement = 0;
        googAudioProcessingConfig = "";
        audioRecvLostRate = 0;
        audioRecvtotalAudioEnergy = 0;
        audioRecvVoiceDecibel = 0;
        googSpeechExpandRate = 0;
        googPreemptiveExpandRate = 0;
        googAccelerateRate = 0;
        googExpandRate = 0;
        googPreferredJitterBufferMs = 0;
        googDecodingPLC = 0;
        googDecodingNormal = 0;
        googDecodiMuted = 0;
        googDecodingCNG = 0;
        googDecodingPLCCNG = 0;
        audioSendPackets = 0;
        audioSendBytes = 0;
        audioSendBytesRate = 0;
        audioSendSSRC = null;
        audioSendCodecName = null;
        audioSendRtt = null;
        audioSendPacketsLost = 0;
        audioSendLostRate = 0;
        audioSendtotalAudioEnergy = 0;
        videoRecvPackets = 0;
        videoRecvBytes = 0;
        videoRecvBytesRate = 0;
        videoRecvPacketsLost = 0;
        videoRecvSSRC = null;
        videoRecvCodecName = null;
        videoRecvCodecImplName = null;
        videoRecvCodecHardwareAccelerated = null;
        videoRecvResolution = null;
        videoRecvFPS = null;
        videoRecvCurrentDelayMs = null;
        videoRecvJitterBufferMs = null;
        videoRecvRenderDelayMs = null;
        videoRecvDecodeMs = null;
        videoRecvFrameRateDecode = null;
        videoRecvFrameRateOutput = null;
        videoRecvNacksSent = null;
        videoRecvFirsSent = null;
        videoRecvPlisSent = null;
        videoRecvLostRate = 0;
        videoRecvQP = 0;
        videoRecvTimingFrameInfo = null;
        videoRecvAVGQP = 0;
        videoSendPackets = 0;
        vidoeSendBytes = 0;
        videoSendBytesRate = 0;
        videoSendCodecImplName = null;
        videoSendCodecHardareAccelerated = null;
        videoSendAvgEncodeMs = null;
        videoSendRtt = null;
        videoSendResolution = null;
        videoSendFPS = null;
        videoSendInputFPS = null;
        videoSendSSRC = null;
        videoSendCodecName = null;
        videoSendAVGQP = 0;
        videoSendPacketsLost = 0;
        videoSendLostRate = 0;
        videoSendBandwidthLimitedResolution = null;
        videoSendCpuLimitedResolution = null;
        videoSendAdaptationChanges = 0;
        videoSendhugeFramesSent = 0;
        videoSendNacksReceived = 0;
        videoSendFirsReceived = 0;
        videoSendPlisReceived = 0;
        localIP = null;
        remoteIP = null;
        localCandidateType = null;
        remoteCandidateType = null;
        readable = null;
        writable = null;
        totalRecvBytesRate = 0;
        totalSendBytesRate = 0;
        sendRtt = 0;
        availableSendBandwidth = null;
        actualEncBitrate = null;
        targetEncBirate = null;
        retransmitBitrate = null;
        transmitBitrate = null;
        cpuUsage = null;
        bucketDelay = 0;
        bwePacketLostRateQ8 = 0;
        targetSendBandwidth = 0;
        recvRembBps = 0;
        bweAlgorithmDelayMs = 0;
        bweRoundTripTimeMs = 0;
        availableSendBandwidthList = new ArrayList<>();
        targetEncBirateList = new ArrayList<>();
        bwePacketLostRateList = new ArrayList<>();
        bweRoundTripTimeMsList = new ArrayList<>();
        recvRembBpsList = new ArrayList<>();
        isStarted = false;
        // Cleared here and then set from the arguments below, so the arguments win.
        this.transferHandler = null;
        this.peerParams = null;
        this.reportConfig = null;
        stepOneCount = 0;
        stepOneSampleCount = 0;
        stepTwoSampleCount = 0;
        jsonArray = null;
        this.extraInfo = null;
        this.isPublishStream = false;
        this.lastAvailableBandwidth = 0;
        BANDWIDTH_LOW = 200 * 1024;
        BANDWIDTH_ENOUGH = 300 * 1024;
        currentBandwidth = 800 * 1024;
        step = 20 * 1024;
        vHeight = 0;
        vWidth = 0;
        vWidthSend = 0;
        vHeightSend = 0;
        videoStutterInfoMap = new HashMap<>();
        lastVideoRenderTimestamp = 0;
        senderArqEnabled = 0;
        senderArqRecvSum = 0;
        senderArqBeforeSum = 0;
        senderArqAfterSum = 0;
        senderArqPacerSum = 0;
        receiverArqEnable = 0;
        receiverReceivedSeqSum = 0;
        receiverArqOutOfOrderSum = 0;
        receiverArqOutOfOrderNoNackSum = 0;
        receiverArqOutOfOrderRecoveredSum = 0;
        receiverArqOutOfOrderRecoveredNoNackSum = 0;
        receiverArqOutOfOrderAverageDelayMs = 0;
        receiverArqOutOfOrderMaxDelayMs = 0;
        googAdaptationChangesCpu = 0;
        googAdaptationChangesQuality = 0;
        googCpuLimitedPercent = 0;
        googQualityLimitedPercent = 0;
        googEncodeUsagePercent = 0;

        // The constructor has just set extraInfo and isPublishStream to defaults, so the caller's
        // values must be assigned after that.
        mContext = context;
        this.transferHandler = transferHandler;
        this.peerParams = peerParams;
        this.mCpuMonitor = cpuMonitor;
        this.extraInfo = extraInfo;
        this.isPublishStream = isPublish;

        // Creates the adapter only in cross-platform mode. Every later use checks csStatReporter
        // for null.
        if (RTCCSCircleEventStatReportAdapter.useCrossPlatformCircleEventReport()) {
            csStatReporter = new RTCCSCircleEventStatReportAdapter();
        }

        // In exclusive cross-platform mode the runnables are never built, so startReportTask,
        // stopReport and uploadStatisticOnDemand skip their handler work.
        if (!RTCCSCircleEventStatReportAdapter.onlyUseCrossPlatformCircleEventReport()) {
            initRunnables();
        }
    }

    /**
     * Returns the numerator itself when the denominator is 0. Example: 5 lost out of 100 gives
     * 0.05, while 3 lost with no new packets gives 3.0. On the first report both baselines are 0,
     * so the rate covers the whole call so far.
     */
    private float divide(long numerator, long denominator) {
        return (denominator == 0) ? numerator : ((float) numerator) / denominator;
    }

    // 保留为整型，不要转为浮点
    private long divideExactly(long numerator, long denominator) {
        // Integer division that truncates: 10000 / 3000 gives 3. A denominator of 0 returns the
        // numerator unchanged.
        return (denominator == 0) ? numerator : ((long) numerator / denominator);
    }

    /**
     * @return 所有时长和码率及相关参数数据，JSON 格式
     */
    final JSONObject getCallStatistic() {
        // Builds one snapshot and drains what has gathered since the last one. Publishing clears
        // the five bandwidth lists and the capture stutter lists; receiving clears the video
        // stutter map and, when sizes match, the playout stutter lists. Each string field is
        // parsed with Integer.parseInt, so a non-numeric value throws out of this method.
        // peerParams must be non-null.
        Log.I(TAG, "getCallStatistic");
        JSONObject root = new JSONObject();

        // The candidate pair section is written for both directions.
        JSONObject pair = new JSONObject();
        pair.put(SENDT_RTT_KEY_STR, sendRtt);
        pair.put(ROUTE_KEY_STR, localCandidateType);
        pair.put("googRemoteCandidateType", remoteCandidateType);
        pair.put(LOCAL_ADD_KEY_STR, localIP);
        pair.put(REMOTE_ADD_KEY_STR, remoteIP);
        pair.put("googReadable", readable);
        pair.put("googWritable", writable);
        root.put(CANDIDATE_PAIR_KEY_STR, pair);

        // Only a publishing stream reports bandwidth estimation and the send sections. A
        // subscriber reports the receive sections instead.
        if (isPublishStream) {
            JSONObject vbwe = new JSONObject();
            // A null string becomes 0, so a report before the first estimate still has numeric
            // fields.
            vbwe.put(SEND_BANDWIDTH_KEY_STR, availableSendBandwidth != null ? Integer.parseInt(availableSendBandwidth) : 0);
            vbwe.put("googTargetSendBandwidth", targetSendBandwidth);
            vbwe.put("recvRembBps", recvRembBps);
            vbwe.put("googBweAlgorithmDelay", bweAlgorithmDelayMs);
            vbwe.put("googBweRoundTripTime", bweRoundTripTimeMs);
            vbwe.put("googTargetEncBitrate", targetEncBirate != null ? Integer.parseInt(targetEncBirate) : 0);
            vbwe.put(ACTUAL_ENC_BITERATE_KEY_STR, actualEncBitrate != null ? Integer.parseInt(actualEncBitrate):0);
            vbwe.put("googRetransmitBitrate", retransmitBitrate != null ? Integer.parseInt(retransmitBitrate) : 0);
            vbwe.put("googTransmitBitrate", transmitBitrate != null? Integer.parseInt(transmitBitrate) : 0);
            vbwe.put("googBucketDelay", bucketDelay);
            // Converts Q8 to a fraction: 51 gives about 0.199.
            vbwe.put("googBwePacketLostRate", bwePacketLostRateQ8 * 1.0 / 256);
            //发送availableSendBandwidthList
            JSONArray jsonArray = new JSONArray();
            // Copy, then clear, so each sample goes into exactly one report. This local array
            // shadows the field of the same name.
            jsonArray.addAll(availableSendBandwidthList);
            availableSendBandwidthList.clear();

            //发送targetEncBirateList
            JSONArray jsonArray2 = new JSONArray();
            jsonArray2.addAll(targetEncBirateList);
            targetEncBirateList.clear();

            //发送bwePacketLostRateList
            JSONArray jsonArray3 = new JSONArray();
            jsonArray3.addAll(bwePacketLostRateList);
            bwePacketLostRateList.clear();

            //发送bweRoundTripTimeMsList
            JSONArray jsonArray4 = new JSONArray();
            jsonArray4.addAll(bweRoundTripTimeMsList);
            bweRoundTripTimeMsList.clear();

            //发送recvRembBpsList
            JSONArray jsonArray5 = new JSONArray();
            jsonArray5.addAll(recvRembBpsList);
            recvRembBpsList.clear();

            vbwe.put("googAvailableSendBandwidths", jsonArray);
            vbwe.put("googTargetEncBitrates", jsonArray2);
            vbwe.put("googBwePacketLostRates", jsonArray3);
            vbwe.put("googBweRoundTripTimes", jsonArray4);
            vbwe.put("recvRembBpss", jsonArray5);

            root.put(VIDEOBWE_TYPE_KEY_STR, vbwe);

            JSONObject video = new JSONObject();
            video.put("googCodecName", videoSendCodecName);
            video.put("googAvgEncodeMs", videoSendAvgEncodeMs != null ? Integer.parseInt(videoSendAvgEncodeMs) : 0);
            video.put("googFrameRateInput", videoSendInputFPS != null ? Integer.parseInt(videoSendInputFPS) : 0);
            video.put("googFrameRateSent", videoSendFPS != null ? Integer.parseInt(videoSendFPS) : 0);
            video.put("googRtt", videoSendRtt != null ? Integer.parseInt(videoSendRtt) : 0);
            video.put("resolution", videoSendResolution);
            // These loss and bitrate values come from the last video send report, not from this
            // snapshot.
            video.put("lostRate", videoSendLostRate);
            video.put("bpsSend", videoSendBytesRate);
            video.put("packetsLost", videoSendPacketsLost);
            video.put("googBandwidthLimitedResolution", videoSendBandwidthLimitedResolution);
            video.put("googCpuLimitedResolution", videoSendCpuLimitedResolution);
            video.put("googAdaptationChanges", videoSendAdaptationChanges);
            video.put("hugeFramesSent", videoSendhugeFramesSent);
            video.put("qp", videoSendAVGQP);
            video.put("googNacksReceived", videoSendNacksReceived);
            video.put("googFirsReceived", videoSendFirsReceived);
            video.put("googPlisReceived", videoSendPlisReceived);
            // Raw counters copied as last received. They are not reset between reports.
            video.put("googVideoSenderNackOptimizationEnable", senderArqEnabled);
            video.put("googVideoSenderRecvTotalSum", senderArqRecvSum);
            video.put("googVideoSenderRecvFilterBeforeFecSum", senderArqBeforeSum);
            video.put("googVideoSenderRecvFilterAfterFecSum", senderArqAfterSum);
            video.put("googVideoSenderRecvSendToPacerSum", senderArqPacerSum);
            video.put("googVideoSenderFecArrivalRate", senderFecArrivalRate);
            video.put("googVideoSenderFecMediaPacketsSum", senderFecMediaPacketsSum);
            video.put("googVideoSenderFecPacketsSum", senderFecPacketsSum);
            video.put("googAdaptationChangesCpu", googAdaptationChangesCpu);
            video.put("googAdaptationChangesQuality", googAdaptationChangesQuality);
            video.put("googCpuLimitedPercent", googCpuLimitedPercent);
            video.put("googQualityLimitedPercent", googQualityLimitedPercent);
            video.put("googEncodeUsagePercent", googEncodeUsagePercent);
            video.put(VIDEO_CODEC_IMPL_NAME, videoSendCodecImplName);
            video.put(VIDEO_CODEC_HARDWARE_ACCELERATED_NAME, videoSendCodecHardareAccelerated);
            root.put("ssrcVideoSend", video);

            JSONObject audio = new JSONObject();
            audio.put(SENDT_RTT_KEY_STR, audioSendRtt != null ? Integer.parseInt(audioSendRtt) : 0);
            audio.put("googCodecName", audioSendCodecName);
            audio.put("bpsSend", audioSendBytesRate);
            audio.put("lostRate", audioSendLostRate);
            audio.put("packetsLost", audioSendPacketsLost);
            audio.put("totalAudioEnergy", audioSendtotalAudioEnergy);
            // These echo values are concatenated with "" and so are sent as strings, unlike the
            // numeric fields around them.
            audio.put("googResidualEchoLikelihood", "" + googResidualEchoLikelihood);
            audio.put("googResidualEchoLikelihoodRecentMax", "" + googResidualEchoLikelihoodRecentMax);
            audio.put("googAudioProcessingConfig", "" + googAudioProcessingConfig);
            audio.put("googEchoCancellationReturnLossEnhancement", "" + googEchoCancellationReturnLossEnhancement);
            audio.put("googEchoCancellationReturnLoss", "" + googEchoCancellationReturnLoss);

            // Sizes are checked only for timestamp and duration. Conflict and fgbg are read at the
            // same index, so a shorter list throws; the catch drops that one entry and the loop
            // continues.
            if (audioRecordCatonTimestamp.size() == audioRecordCatonDurationMs.size() && audioRecordCatonTimestamp.size() > 0) {
                JSONArray catons = new JSONArray();
                Log.D(TAG, "audioRecordCaton add");
                for (int k = 0; k < audioRecordCatonTimestamp.size(); k++) {
                    JSONObject caton = new JSONObject();
                    try {
                        caton.put("timestamp", audioRecordCatonTimestamp.get(k));
                        caton.put("durationMs", audioRecordCatonDurationMs.get(k));
                        caton.put("conflict", audioRecordCatonConflict.get(k));
                        caton.put("fgbg", audioRecordCatonFgbg.get(k));
                        catons.add(caton);
                    } catch (Exception e) {
                        Log.E(TAG, "" + e);
                    }
                }

                audio.put("stutters", catons);
            } else if (audioRecordCatonTimestamp.size() != audioRecordCatonDurationMs.size()) {
                Log.W(TAG, "audioRecordCaton size not equal");
            } else {
                Log.D(TAG, "audioRecordCaton size=" + audioRecordCatonTimestamp.size());
            }

            // Cleared in every branch, including a size mismatch, so unpaired capture stutter data
            // is dropped rather than carried into the next report.
            audioRecordCatonTimestamp.clear();
            audioRecordCatonDurationMs.clear();
            audioRecordCatonConflict.clear();
            audioRecordCatonFgbg.clear();

            // Not cleared, so the last capture frame time repeats until new data replaces it.
            audio.put("lastAudioTimestamp", lastAudioRecordFrameMs);
            root.put("ssrcAudioSend", audio);

        } else {
            JSONObject video = new JSONObject();
            // Receive-side strings are parsed here. Null becomes 0, and a non-numeric value
            // throws.
            video.put("googCurrentDelayMs", videoRecvCurrentDelayMs != null ? Integer.parseInt(videoRecvCurrentDelayMs) : 0);
            video.put("googJitterBufferMs", videoRecvJitterBufferMs != null ? Integer.parseInt(videoRecvJitterBufferMs) : 0);
            video.put("googRenderDelayMs", videoRecvRenderDelayMs != null ? Integer.parseInt(videoRecvRenderDelayMs) : 0);
            video.put("googDecodeMs", videoRecvDecodeMs != null ? Integer.parseInt(videoRecvDecodeMs) : 0);
            video.put("googCodecName", videoRecvCodecName);
            video.put(VIDEO_CODEC_IMPL_NAME, videoRecvCodecImplName);
            video.put(VIDEO_CODEC_HARDWARE_ACCELERATED_NAME, videoRecvCodecHardwareAccelerated);
            video.put("googFrameRateDecoded", videoRecvFrameRateDecode != null ? Integer.parseInt(videoRecvFrameRateDecode) : 0);
            video.put("googFrameRateOutput", videoRecvFrameRateOutput != null ? Integer.parseInt(videoRecvFrameRateOutput) : 0);
            video.put("googFrameRateReceived", videoRecvFPS != null ? Integer.parseInt(videoRecvFPS) : 0);
            video.put("googNacksSent", videoRecvNacksSent != null ? Integer.parseInt(videoRecvNacksSent) : 0);
            video.put("googFirsSent", videoRecvFirsSent != null ? Integer.parseInt(videoRecvFirsSent) : 0);
            video.put("googPlisSent", videoRecvPlisSent != null ? Integer.parseInt(videoRecvPlisSent) : 0);
            video.put("resolution", videoRecvResolution);
            video.put("bpsRecv", videoRecvBytesRate);
            video.put("lostRate", videoRecvLostRate);
            video.put("packetsLost", videoRecvPacketsLost);
            video.put("googTimingFrameInfo", videoRecvTimingFrameInfo);
            video.put("qp", videoRecvAVGQP);
            video.put("googVideoRecvNackOptimizationEnable", receiverArqEnable);
            video.put("googVideoNackSendReceivedSeqSum", receiverReceivedSeqSum);
            video.put("googVideoNackSendOutOfOrderSeqSum", receiverArqOutOfOrderSum);
            video.put("googVideoNackSendOutOfOrderNoNackSeqSum", receiverArqOutOfOrderNoNackSum);
            video.put("googVideoNackSendOutOfOrderRecoveredSeqSum", receiverArqOutOfOrderRecoveredSum);
            video.put("googVideoNackSendOutOfOrderRecoveredNoNackSeqSum", receiverArqOutOfOrderRecoveredNoNackSum);
            video.put("googVideoNackSendOutOfOrderAverageDelayMs", receiverArqOutOfOrderAverageDelayMs);
            video.put("googVideoNackSendOutOfOrderMaxDelayMs", receiverArqOutOfOrderMaxDelayMs);
            video.put("googVideoRecvFecPacketsSum", receiverFecPacketsSum);
            video.put("googVideoRecvFecRecoverSuccessPacketsSum", receiverFecRecoverSuccessPacketsSum);
            video.put("googVideoRecvFecRecoverFailedPacketsSum", receiverFecRecoverFailedPacketsSum);

            // Drains the video stutter map into the report. When the map is empty the key
            // "stutters" is left out.
            if (videoStutterInfoMap.size() > 0) {
                JSONArray stutters = new JSONArray();
                for (Map.Entry entry : videoStutterInfoMap.entrySet()) {
                    JSONObject stutter = new JSONObject();
                    stutter.put("timestamp", entry.getKey());
                    stutter.put("durationMs", entry.getValue());
                    stutters.add(stutter);
                }
                videoStutterInfoMap.clear();
                video.put("stutters", stutters);
            }

            // Last render time set by updateVideoRenderTimestamp. It is kept between reports.
            video.put("lastRenderTimestamp", lastVideoRenderTimestamp);
            root.put("ssrcVideoRecv", video);

            JSONObject audio = new JSONObject();
            audio.put("googCodecName", audioRecvCodecName);
            audio.put("googCurrentDelayMs", audioRecvCurrentDelay != null ? Integer.parseInt(audioRecvCurrentDelay) : 0);
            audio.put("googJitterBufferMs", audioRecvJitterBufferMs != null ? Integer.parseInt(audioRecvJitterBufferMs) : 0);
            audio.put("googRtt", audioRecvGoogRtt);
            audio.put("bpsRecv", audioRecvBytesRate);
            audio.put("lostRate", audioRecvLostRate);
            audio.put("packetsLost", audioRecvPacketsLost);
            audio.put("totalAudioEnergy", audioRecvtotalAudioEnergy);
            audio.put("VoiceDecibel", audioRecvVoiceDecibel);
            audio.put("googSpeechExpandRate", googSpeechExpandRate);
            audio.put("googPreemptiveExpandRate", googPreemptiveExpandRate);
            audio.put("googAccelerateRate", googAccelerateRate);
            audio.put("googExpandRate", googExpandRate);
            audio.put("googPreferredJitterBufferMs", googPreferredJitterBufferMs);
            audio.put("googDecodingPLC", googDecodingPLC);
            audio.put("googDecodingNormal", googDecodingNormal);
            audio.put("googDecodingMuted", googDecodiMuted);
            audio.put("googDecodingCNG", googDecodingCNG);
            audio.put("googDecodingPLCCNG", googDecodingPLCCNG);
            audio.put("googSecondaryDecodedRate", googSecondaryDecodedRate);
            audio.put("googSecondaryDiscardedRate", googSecondaryDiscardedRate);
            audio.put("googInterruptionCounter", googInterruptionCounter);
            audio.put("googInterruptionDurationMs", googInterruptionDurationMs);

            // The else branch runs both for mismatched sizes and for empty lists, and in either
            // case the playout stutter lists are not cleared.
            if (audioTrackCatonTimestamp.size() == audioTrackCatonDurationMs.size() && audioTrackCatonTimestamp.size() > 0) {
                JSONArray catons = new JSONArray();
                for (int k = 0; k < audioTrackCatonTimestamp.size(); k++) {
                    JSONObject caton = new JSONObject();
                    caton.put("timestamp", audioTrackCatonTimestamp.get(k));
                    caton.put("durationMs", audioTrackCatonDurationMs.get(k));
                    catons.add(caton);
                }
                this.audioTrackCatonTimestamp.clear();
                this.audioTrackCatonDurationMs.clear();

                audio.put("stutters", catons);
            } else {
                Log.W(TAG, "audioRecordCaton size not equal");
            }

            audio.put("lastAudioTimestamp", lastAudioTrackFrameMs);
            root.put("ssrcAudioRecv", audio);
        }

        JSONObject base = new JSONObject();
        // Fixed SDK description plus the version string from ProtocolUtils.
        base.put("sdkVersion", "2.0.0");
        base.put("clientType", "android");
        base.put("sdkV", ProtocolUtils.getSdkV());
        root.put("base", base);

        JSONObject configParams = new JSONObject();
        // Reports the configured encoder settings, not measured ones. bps is videoMaxBitrate times
        // videoMaxBitrateFactor.
        configParams.put("resolution", peerParams.videoWidth + "x" + peerParams.videoHeight
        );
        configParams.put("frameRate", peerParams.videoFps);
        configParams.put("bps", peerParams.videoMaxBitrate * peerParams.videoMaxBitrateFactor);
        root.put("configParams", configParams);

        // Seconds since the epoch, not milliseconds.
        root.put("time", System.currentTimeMillis() / 1000);

        JSONObject audio = new JSONObject();
        // Taken from static AudioStaticsParams, so it is not tied to this instance.
        audio.put("pointDurationMs", AudioStaticsParams.getPointDurationMs());
        audio.put("micDecibelArray", AudioStaticsParams.getMicDecibelArray());
        root.put("audio", audio);

        return root;
    }

    /**
     * Builds both phase runnables. They call each other only through transferHandler, so each tick
     * runs on the handler's thread. Example: step2StartTime minus step1StartTime of 60000 with
     * interval1 5000 gives stepOneCount 12, and sampleInterval1 1000 gives stepOneSampleCount 5.
     * Phase one then ticks 12 times, 1000 ms apart, and reports at counts 10 and 5.
     */
    private void initRunnables() {
        Log.D(TAG, "initRunnables");
        stepOneRunnable = transferHandler.createRunnableWrapper(new Runnable() {
            @Override
            public void run() {
                // The count is checked before the modulus, so the last tick of phase one is the
                // one that finds 0 and hands over.
                if (stepOneCount > 0) {
                    // Reports only on ticks whose remaining count divides evenly, so the first
                    // tick reports only when stepOneCount is itself a multiple of
                    // stepOneSampleCount.
                    if ((stepOneCount % stepOneSampleCount) == 0) { // 延迟后到第一个采样点
                        // CPU is read just before the snapshot so that cpuUsage matches the report
                        // time.
                        recordCpuUsage(); //统计CPU数据
                        JSONArray report = new JSONArray();
                        report.add(getCallStatistic());
                        remoteLog(report); // 发送统计数据
                    }
                    stepOneCount--;

                    // Reposts itself until stopReport or uploadStatisticOnDemand removes it.
                    transferHandler.postDelayed(stepOneRunnable, reportConfig.sampleInterval1);
                } else {
                    Log.I(TAG, "startStepTwoDataReport " + reportConfig.sampleInterval2);
                    // Posted without delay. Phase one does not repost itself here, so it ends.
                    transferHandler.post(stepTwoRunnable);
                }
            }
        });

        stepTwoRunnable = transferHandler.createRunnableWrapper(new Runnable() {
            @Override
            public void run() {
                // Phase two reports on every tick; stepTwoSampleCount is not used to skip ticks.
                recordCpuUsage(); //统计CPU数据
                JSONArray report = new JSONArray();
                report.add(getCallStatistic());
                remoteLog(report); //发送数据

                // Reschedules forever. Only removeCallbacks in stopReport or
                // uploadStatisticOnDemand ends the loop.
                transferHandler.postDelayed(stepTwoRunnable, reportConfig.sampleInterval2);
            }
        });
    }

    /**
     * Sends the connection-time summary. After a "connected" outcome, totalCostTime is the time
     * from connecting to conference end. Example: connectStart 1000, connectEnd 3000 and
     * conferenceEnd 63000 give connectCostTime 2000 and totalCostTime 60000. Any other outcome
     * sends totalCostTime 0 and the connect end as endTime.
     */
    private void reportVideoCallOverallStatistics() {
        Log.I(TAG, "reportVideoCallOverallStatistics");
        JSONObject statistics = new JSONObject();
        if (this.connectEndType != null && this.connectEndType.equalsIgnoreCase("connected")) {
            statistics.put("startTime", connectStart);
            statistics.put("endTime", conferenceEnd);
            statistics.put("totalCostTime", conferenceEnd - connectEnd);
            statistics.put("connectCostTime", connectEnd - connectStart);
            statistics.put("endType", conferenceEndType);
        } else {
            statistics.put("startTime", connectStart);
            statistics.put("endTime", connectEnd);
            statistics.put("totalCostTime", 0);
            statistics.put("connectCostTime", connectEnd - connectStart);
            statistics.put("endType", connectEndType);
        }

        Message message = new Message();
        ReportInfo<T> reportInfo = new ReportInfo<T>();
        reportInfo.extraInfo = extraInfo;
        reportInfo.report = statistics.toJSONString();

        // The summary uses what = 1024 and periodic reports use 1025, so the same handler can tell
        // them apart.
        message.what = 1024;
        message.obj = reportInfo;

        transferHandler.sendMessage(message);
    }

    /**
     * 清空统计相差数据
     */
    private void resetData() {
        // Called by startReport so that a new session starts from zero baselines. The first loss
        // rate afterwards covers all packets so far. Bandwidth-estimation integers, lists, stutter
        // data, detailed audio rates and retransmission counters are not cleared.
        Log.I(TAG, "resetData");
        this.audioRecvPackets = 0;
        this.audioRecvBytes = 0;
        this.audioRecvBytesRate = 0;
        this.audioRecvPacketsLost = 0;
        this.audioRecvSSRC = null;
        this.audioRecvCodecName = null;
        this.audioRecvCurrentDelay = null;
        this.audioRecvJitterBufferMs = null;
        this.audioRecvLostRate = 0;

        this.audioSendPackets = 0;
        this.audioSendBytes = 0;
        this.audioSendBytesRate = 0;
        this.audioSendSSRC = null;
        this.audioSendCodecName = null;
        this.audioSendRtt = null;
        this.audioSendPacketsLost = 0;
        this.audioSendLostRate = 0;

        this.videoRecvPackets = 0;
        this.videoRecvBytes = 0;
        this.videoRecvBytesRate = 0;
        this.videoRecvPacketsLost = 0;
        this.videoRecvSSRC = null;
        this.videoRecvCodecName = null;
        this.videoRecvResolution = null;
        this.videoRecvFPS = null;
        this.videoRecvCurrentDelayMs = null;
        this.videoRecvJitterBufferMs = null;
        this.videoRecvRenderDelayMs = null;
        this.videoRecvDecodeMs = null;
        this.videoRecvFrameRateDecode = null;
        this.videoRecvFrameRateOutput = null;
        this.videoRecvNacksSent = null;
        this.videoRecvFirsSent = null;
        this.videoRecvPlisSent = null;
        this.videoRecvLostRate = 0;

        this.videoSendPackets = 0;
        this.vidoeSendBytes = 0;
        this.videoSendBytesRate = 0;
        this.videoSendCodecImplName = null;
        this.videoSendAvgEncodeMs = null;
        this.videoSendRtt = null;
        this.videoSendResolution = null;
        this.videoSendFPS = null;
        this.videoSendInputFPS = null;
        this.videoSendSSRC = null;
        this.videoSendCodecName = null;
        this.videoSendAVGQP = 0;
        this.videoSendPacketsLost = 0;
        this.videoSendLostRate = 0;

        this.localIP = null;
        this.remoteIP = null;
        this.localCandidateType = null;
        this.remoteCandidateType = null;
        this.readable = null;
        this.writable = null;
        this.totalRecvBytesRate = 0;
        this.totalSendBytesRate = 0;
        this.sendRtt = 0;

        this.availableSendBandwidth = null;
        this.actualEncBitrate = null;
        this.targetEncBirate = null;
        this.retransmitBitrate = null;
        this.transmitBitrate = null;
        this.cpuUsage = null;
    }

    /**
     * 清空时间相关数据
     */
    private void resetTimeCostData() {
        // Called by startEstablishConnecting so that a new attempt does not report the previous
        // attempt's end times.
        this.connectStart = 0;
        this.connectEnd = 0;
        this.connectEndType = null;
        this.conferenceEnd = 0;
        this.conferenceEndType = null;
    }

    /**
     * Posts phase one at once. It does nothing when the runnables were not built because only the
     * cross-platform reporter is used.
     */
    private void startReportTask() {
        Log.I(TAG, "startReportTask");

        if (stepOneRunnable != null) {
            transferHandler.post(stepOneRunnable);
        }
    }

    /**
     * 连接建立结束，未连接成功时输出时长数据
     */
    public void EndEstablishConnecting(String callEndType) {
        // Stores the outcome and its time. Only an outcome other than "connected" sends the
        // summary at once; a connected call waits for conferenceDisconnectiong. A null outcome is
        // stored but sends nothing.
        Log.D(TAG, "EndEstablishConnecting: " + callEndType);
        this.connectEndType = callEndType;
        this.connectEnd = System.currentTimeMillis();

        if (this.connectEndType != null && !this.connectEndType.equalsIgnoreCase("connected")) {
            reportVideoCallOverallStatistics();
        }
    }

    /**
     * 会议结束后，输出时长数据
     */
    public void conferenceDisconnectiong(String conferenceType) {
        // Sends the summary every time it is called. The shape still depends on the outcome given
        // to EndEstablishConnecting.
        Log.D(TAG, "conferenceDisconnectiong" + conferenceType);
        this.conferenceEndType = conferenceType;
        this.conferenceEnd = System.currentTimeMillis();

        reportVideoCallOverallStatistics();
    }

    /**
     * Copies the stutter records and last frame times into the cross-platform parameters as string
     * maps. The source lists are cleared here only in exclusive cross-platform mode; otherwise
     * getCallStatistic drains them, so the same records can appear in both paths.
     */
    public void generateLogCommonParams(RTCCSSignalCircleRemoteLogSPIProviderImpl.RTCCSCircleEventCommonParams commonParams) {
        // Durations are read at the timestamp index with no guard, so a shorter duration list
        // throws out of this method.
        Map[] audioTrackStutters = new Map[this.audioTrackCatonTimestamp.size()];
        for (int i = 0; i < this.audioTrackCatonTimestamp.size(); i++) {
            Map stutter = new HashMap();
            stutter.put("timestamp", String.valueOf(this.audioTrackCatonTimestamp.get(i)));
            stutter.put("durationMs", String.valueOf(this.audioTrackCatonDurationMs.get(i)));
            audioTrackStutters[i] = stutter;
        }
        commonParams.remoteAudioStutters = audioTrackStutters;
        commonParams.remoteAudioLastRenderTimestamp = this.lastAudioTrackFrameMs;
        if (RTCCSCircleEventStatReportAdapter.onlyUseCrossPlatformCircleEventReport()) {
            this.audioTrackCatonTimestamp.clear();
            this.audioTrackCatonDurationMs.clear();
        }

        Map[] audioRecordStutters = new Map[this.audioRecordCatonTimestamp.size()];
        for (int i = 0; i < this.audioRecordCatonTimestamp.size(); i++) {
            Map stutter = new HashMap();
            // A short conflict or fgbg list is caught here. The partly filled map is still stored
            // on the line after the catch.
            try {
                stutter.put("timestamp", String.valueOf(this.audioRecordCatonTimestamp.get(i)));
                stutter.put("durationMs", String.valueOf(this.audioRecordCatonDurationMs.get(i)));
                stutter.put("conflict", String.valueOf(this.audioRecordCatonConflict.get(i)));
                stutter.put("fgbg", String.valueOf(this.audioRecordCatonFgbg.get(i)));
                audioRecordStutters[i] = stutter;
            } catch (Exception e) {
                Log.E(TAG, "" + e);
            }
            audioRecordStutters[i] = stutter;
        }
        if (RTCCSCircleEventStatReportAdapter.onlyUseCrossPlatformCircleEventReport()) {
            this.audioRecordCatonTimestamp.clear();
            this.audioRecordCatonDurationMs.clear();
            this.audioRecordCatonConflict.clear();
            this.audioRecordCatonFgbg.clear();
        }
        commonParams.localAudioStutters = audioRecordStutters;
        commonParams.localAudioLastRenderTimestamp = this.lastAudioRecordFrameMs;

        // The array index comes from the iterator, so the order follows HashMap iteration rather
        // than time.
        Map[] videoStutters = new Map[this.videoStutterInfoMap.size()];
        Iterator iterator = this.videoStutterInfoMap.entrySet().iterator();
        for (int i = 0; iterator.hasNext(); ++i) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Map stutter = new HashMap();
            stutter.put("timestamp", String.valueOf(entry.getKey()));
            stutter.put("durationMs", String.valueOf(entry.getValue()));
            videoStutters[i] = stutter;
        }
        if (RTCCSCircleEventStatReportAdapter.onlyUseCrossPlatformCircleEventReport()) {
            this.videoStutterInfoMap.clear();
        }
        commonParams.stutters = videoStutters;
        commonParams.lastRenderTimestamp = this.lastVideoRenderTimestamp;

        // Same configured values as in getCallStatistic, but as strings.
        Map configParams = new HashMap();
        configParams.put("resolution",
                peerParams.videoWidth + "x" + peerParams.videoHeight
        );
        configParams.put("frameRate", String.valueOf(peerParams.videoFps));
        configParams.put("bps", String.valueOf(peerParams.videoMaxBitrate * peerParams.videoMaxBitrateFactor));
        commonParams.configParams = configParams;
    }

    /**
     * Latest available send bandwidth as an int, 0 when no estimate has arrived. A non-numeric
     * value throws.
     */
    public int getCurrentAvailableWidth() {
        Log.I(TAG, "getCurrentAvailableWidth");
        int sendWidth = availableSendBandwidth != null ? Integer.parseInt(availableSendBandwidth) : 0;
        return sendWidth;
    }

    /**
     * 获取通话信息
     */
    public RealTimeStatisticReport getRealTimeStatisticReport(RealTimeStatisticReport report) {
        // Fills the caller's object from the latest fields and returns that same object. String
        // fields are concatenated with "", so a null FPS or CPU becomes the text "null". The loss
        // rates come from the send side only.
        Log.I(TAG, "getRealTimeStatisticReport");
        Log.I("stats|ActualEncBitrate", actualEncBitrate);
        report.totalSendBitrate = "" + totalSendBytesRate;
        report.totalRecvBitrate = "" + totalRecvBytesRate;
        report.rtt = "" + sendRtt;
        report.videoSendBitrate = "" + videoSendBytesRate;
        report.videoSendFps = "" + videoSendFPS;
        report.videoRecvBitrate = "" + videoRecvBytesRate;
        report.videoRecvFps = "" + videoRecvFPS;
        report.audioSendBitrate = "" + audioSendBytesRate;
        report.audioRecvBitrate = "" + audioRecvBytesRate;
        report.videoLossRate = "" + videoSendLostRate;
        report.audioLossRate = "" + audioSendLostRate;
        report.cpu = "" + cpuUsage;
        report.videoSendResolutionHeight = this.vHeightSend;
        report.videoSendResolutionWidth = this.vWidthSend;
        report.recvAudioDecibel = audioRecvVoiceDecibel;

        // bwe相关
        report.lostRate = bwePacketLostRateQ8 * 1.0 / 256;
        // The int branch is widened to double because the other branch is 0.0.
        report.availableBandwidth = availableSendBandwidth != null ? Integer.parseInt(availableSendBandwidth) : 0.0;

        return report;
    }

    /**
     * 判断当前带宽是否充足
     */
    public boolean isBandwidthEnough() {
        // Returns true only on recovery: the previous sample was non-zero and below 307200, and
        // the current one is above it. The previous sample is updated on every call. Example:
        // 250000 then 320000 returns true, and the next call, with 320000 as the previous sample,
        // returns false.
        Log.I(TAG, "isBandwidthEnough");
        int sendWidth = availableSendBandwidth != null ? Integer.parseInt(availableSendBandwidth) : 0;
        Log.I(TAG, "currentBandwidth = " + sendWidth + ", availableSendBandwidth = " + lastAvailableBandwidth);
        if (lastAvailableBandwidth != 0 && lastAvailableBandwidth < BANDWIDTH_ENOUGH) {
            lastAvailableBandwidth = sendWidth;
            return sendWidth > BANDWIDTH_ENOUGH;
        }
        lastAvailableBandwidth = sendWidth;
        return false;
    }

    /**
     * 判断当前带宽是否过低
     */
    public boolean isBandwidthLow() {
        // Returns true when the previous sample is non-zero and above 204800 and the current one
        // is below it. The baseline is updated only when true is returned, so otherwise it
        // advances only through isBandwidthEnough. Example: previous 250000 and now 150000 returns
        // true and stores 150000.
        Log.I(TAG, "isBandwidthLow");
        int sendWidth = availableSendBandwidth != null ? Integer.parseInt(availableSendBandwidth) : 0;
        Log.I(TAG, "currentBandwidth = " + sendWidth + ", availableSendBandwidth = " + lastAvailableBandwidth);
        if (lastAvailableBandwidth != 0 && lastAvailableBandwidth > BANDWIDTH_LOW && sendWidth < BANDWIDTH_LOW) {
            lastAvailableBandwidth = sendWidth;
            return true;
        }
        return false;
    }

    /**
     * Handles one value of a candidate-pair report and does nothing unless bool is true. Addresses
     * are kept once, while empty. Byte totals give the connection bitrates, and a non-numeric byte
     * count throws. timeRef is the timestamp the bitrate calculators use.
     */
    public void parseSelectChannelValues(boolean bool, StatsReport.Value value, double timeRef) {
        if (bool == true) {
            // Only while empty, so a later change of address is ignored until resetData.
            if (TextUtils.isEmpty(localIP) && LOCAL_ADD_KEY_STR.equalsIgnoreCase(value.name)) {
                localIP = value.value;
            } else if (TextUtils.isEmpty(remoteIP) && REMOTE_ADD_KEY_STR.equalsIgnoreCase(value.name)) {
                remoteIP = value.value;
            } else if ("bytesReceived".equalsIgnoreCase(value.name)) {
                long totalRecvBytes = Long.parseLong(value.value);
                totalRecvBytesRate = mTotalRecvBitrate.calcBitrate(totalRecvBytes, timeRef);
            } else if ("bytesSent".equalsIgnoreCase(value.name)) {
                long totalSendBytes = Long.parseLong(value.value);
                totalSendBytesRate = mTotalSentBitrate.calcBitrate(totalSendBytes, timeRef);
            } else if ("googLocalCandidateType".equalsIgnoreCase(value.name)) {
                localCandidateType = value.value;
            } else if ("googRemoteCandidateType".equalsIgnoreCase(value.name)) {
                remoteCandidateType = value.value;
            } else if ("googReadable".equalsIgnoreCase(value.name)) {
                readable = value.value;
            } else if ("googWritable".equalsIgnoreCase(value.name)) {
                writable = value.value;
            } else if (SENDT_RTT_KEY_STR.equalsIgnoreCase(value.name)) {
                // Only this parse is guarded. A bad RTT keeps the previous sendRtt.
                try{
                    sendRtt = Integer.parseInt(value.value);
                }catch (Exception e){
                    Log.D(TAG, "parseSelectChannelValues exp value=" + value.value);
                }
            }
        }
    }

    /**
     * Handles a whole report of type "ssrc". An id containing "recv" takes the receive path, and
     * otherwise one containing "send" takes the send path. Values are gathered into locals and
     * committed only when mediaType was present. Some fields are written directly in the loop and
     * stay updated even when the report has no mediaType. Numeric parses are unguarded, so a bad
     * value throws.
     */
    public void parseValueWithSSRC(StatsReport value) {

        String proptype = value.type;
        // The type is checked for null, but value.id is used without a check and must be non-null.
        if (proptype != null && proptype.equalsIgnoreCase("ssrc")) {
            if (value.id.contains("recv")) {

                // -1 means no mediaType was seen and nothing is committed. 0 means audio, 1 means
                // any other media type.
                int shouldReport = -1;
                long bytesReceived = -1;
                String googCodecName = null;
                long packetsReceived = -1;
                String googFrameRateReceived = null;
                String googFrameRateDecoded = null;
                String googFrameRateOutput = null;
                String ssrc = null;
                String googCurrentDelayMs = null;
                String googJitterBufferMs = null;
                String googRenderDelayMs = null;
                String googDecodeMs = null;
                String googTimingFrameInfo = null;
                String codecImplementationName = null;
                String codecHardwareAccelerated = null;
                String googNacksSent = null;
                String googFirsSent = null;
                String googPlisSent = null;
                // -1 marks a count missing from the report. A missing count still becomes the new
                // baseline when the report is committed.
                long packetsLost = -1;
                int framesDecoded = 0;
                float totalAudioEnergy = 0;
                float voiceDecibel = -44444;

                for (StatsReport.Value elem : value.values) {
                    if ("mediaType".equalsIgnoreCase(elem.name)) {
                        if ("audio".equalsIgnoreCase(elem.value) == true) {
                            shouldReport = 0;
                        } else {
                            shouldReport = 1;
                        }
                    } else if ("bytesReceived".equalsIgnoreCase(elem.name)) {
                        bytesReceived = Long.parseLong(elem.value);
                    } else if ("packetsReceived".equalsIgnoreCase(elem.name)) {
                        packetsReceived = Long.parseLong(elem.value);
                    } else if ("packetsLost".equalsIgnoreCase(elem.name)) {
                        packetsLost = Long.parseLong(elem.value);
                    } else if ("googFrameHeightReceived".equalsIgnoreCase(elem.name)) {
                        // Written to the shared fields straight away, so the send path can see
                        // receive sizes and the other way round.
                        this.vHeight = Integer.parseInt(elem.value);
                    } else if ("googFrameWidthReceived".equalsIgnoreCase(elem.name)) {
                        this.vWidth = Integer.parseInt(elem.value);
                    } else if ("googFrameRateReceived".equalsIgnoreCase(elem.name)) {
                        googFrameRateReceived = elem.value;
                    } else if ("googCodecName".equalsIgnoreCase(elem.name)) {
                        googCodecName = elem.value;
                    } else if (VIDEO_CODEC_IMPL_NAME.equalsIgnoreCase(elem.name)) {
                        codecImplementationName = elem.value;
                    } else if (VIDEO_CODEC_HARDWARE_ACCELERATED_NAME.equalsIgnoreCase(elem.name)) {
                        codecHardwareAccelerated = elem.value;
                    } else if ("ssrc".equalsIgnoreCase(elem.name)) {
                        ssrc = elem.value;
                    } else if ("googCurrentDelayMs".equalsIgnoreCase(elem.name)) {
                        googCurrentDelayMs = elem.value;
                    } else if ("googJitterBufferMs".equalsIgnoreCase(elem.name)) {
                        googJitterBufferMs = elem.value;
                    } else if ("googRenderDelayMs".equalsIgnoreCase(elem.name)) {
                        googRenderDelayMs = elem.value;
                    } else if ("googDecodeMs".equalsIgnoreCase(elem.name)) {
                        googDecodeMs = elem.value;
                    } else if ("googFrameRateDecoded".equalsIgnoreCase(elem.name)) {
                        googFrameRateDecoded = elem.value;
                    } else if ("googFrameRateOutput".equalsIgnoreCase(elem.name)) {
                        googFrameRateOutput = elem.value;
                    } else if ("googNacksSent".equalsIgnoreCase(elem.name)) {
                        googNacksSent = elem.value;
                    } else if ("googFirsSent".equalsIgnoreCase(elem.name)) {
                        googFirsSent = elem.value;
                    } else if ("googPlisSent".equalsIgnoreCase(elem.name)) {
                        googPlisSent = elem.value;
                    } else if ("framesDecoded".equalsIgnoreCase(elem.name)) {
                        framesDecoded = Integer.parseInt(elem.value);
                    } else if ("googTimingFrameInfo".equalsIgnoreCase(elem.name)) {
                        googTimingFrameInfo = elem.value;
                    } else if ("totalAudioEnergy".equalsIgnoreCase(elem.name)) {
                        totalAudioEnergy = Float.parseFloat(elem.value);
                    } else if ("voiceDecibel".equalsIgnoreCase(elem.name)) {
                        voiceDecibel = Float.parseFloat(elem.value);
                    } else if ("googRtt".equalsIgnoreCase(elem.name)) {
                        // Unlike most entries, these are stored in fields during the loop itself,
                        // whatever mediaType turns out to be.
                        audioRecvGoogRtt = Integer.parseInt(elem.value);
                    } else if ("googSpeechExpandRate".equalsIgnoreCase(elem.name)) {
                        googSpeechExpandRate = Float.parseFloat(elem.value);
                    } else if ("googPreemptiveExpandRate".equalsIgnoreCase(elem.name)) {
                        googPreemptiveExpandRate = Float.parseFloat(elem.value);
                    } else if ("googAccelerateRate".equalsIgnoreCase(elem.name)) {
                        googAccelerateRate = Float.parseFloat(elem.value);
                    } else if ("googExpandRate".equalsIgnoreCase(elem.name)) {
                        googExpandRate = Float.parseFloat(elem.value);
                    } else if ("googPreferredJitterBufferMs".equalsIgnoreCase(elem.name)) {
                        googPreferredJitterBufferMs = Integer.parseInt(elem.value);
                    } else if ("googDecodingPLC".equalsIgnoreCase(elem.name)) {
                        googDecodingPLC = Integer.parseInt(elem.value);
                    } else if ("googDecodingNormal".equalsIgnoreCase(elem.name)) {
                        googDecodingNormal = Integer.parseInt(elem.value);
                    } else if ("googDecodiMuted".equalsIgnoreCase(elem.name)) {
                        googDecodiMuted = Integer.parseInt(elem.value);
                    } else if ("googDecodingCNG".equalsIgnoreCase(elem.name)) {
                        googDecodingCNG = Integer.parseInt(elem.value);
                    } else if ("googDecodingPLCCNG".equalsIgnoreCase(elem.name)) {
                        googDecodingPLCCNG = Integer.parseInt(elem.value);
                    } else if ("googVideoRecvNackOptimizationEnable".equalsIgnoreCase(elem.name)) {
                        receiverArqEnable = Integer.parseInt(elem.value);
                    } else if ("googVideoNackSendReceivedSeqSum".equalsIgnoreCase(elem.name)) {
                        receiverReceivedSeqSum = Long.parseLong(elem.value);
                    } else if ("googVideoNackSendOutOfOrderSeqSum".equalsIgnoreCase(elem.name)) {
                        receiverArqOutOfOrderSum = Long.parseLong(elem.value);
                    } else if ("googVideoNackSendOutOfOrderNoNackSeqSum".equalsIgnoreCase(elem.name)) {
                        receiverArqOutOfOrderNoNackSum = Long.parseLong(elem.value);
                    } else if ("googVideoNackSendOutOfOrderRecoveredSeqSum".equalsIgnoreCase(elem.name)) {
                        receiverArqOutOfOrderRecoveredSum = Long.parseLong(elem.value);
                    } else if ("googVideoNackSendOutOfOrderRecoveredNoNackSeqSum".equalsIgnoreCase(elem.name)) {
                        receiverArqOutOfOrderRecoveredNoNackSum = Long.parseLong(elem.value);
                    } else if ("googVideoNackSendOutOfOrderAverageDelayMs".equalsIgnoreCase(elem.name)) {
                        receiverArqOutOfOrderAverageDelayMs = Long.parseLong(elem.value);
                    } else if ("googVideoNackSendOutOfOrderMaxDelayMs".equalsIgnoreCase(elem.name)) {
                        receiverArqOutOfOrderMaxDelayMs = Long.parseLong(elem.value);
                    } else if ("googVideoRecvFecPacketsSum".equalsIgnoreCase(elem.name)) {
                        receiverFecPacketsSum = Long.parseLong(elem.value);
                    } else if ("googVideoRecvFecRecoverSuccessPacketsSum".equalsIgnoreCase(elem.name)) {
                        receiverFecRecoverSuccessPacketsSum = Long.parseLong(elem.value);
                    } else if ("googVideoRecvFecRecoverFailedPacketsSum".equalsIgnoreCase(elem.name)) {
                        receiverFecRecoverFailedPacketsSum = Long.parseLong(elem.value);
                    } else if ("googSecondaryDecodedRate".equalsIgnoreCase(elem.name)) {
                        googSecondaryDecodedRate = Float.parseFloat(elem.value);
                    } else if ("googSecondaryDiscardedRate".equalsIgnoreCase(elem.name)) {
                        googSecondaryDiscardedRate = Float.parseFloat(elem.value);
                    } else if ("googInterruptionCounter".equalsIgnoreCase(elem.name)) {
                        googInterruptionCounter = Integer.parseInt(elem.value);
                    } else if ("googInterruptionDurationMs".equalsIgnoreCase(elem.name)) {
                        googInterruptionDurationMs = Integer.parseInt(elem.value);
                    }
                }

                // Loss rate over the interval. Example: previous 10 lost and 1000 received, now 15
                // and 1200, gives 5 / 200 = 0.025. The baselines are then moved to the current
                // totals.
                if (shouldReport == 0) {
                    audioRecvLostRate = divide(packetsLost - this.audioRecvPacketsLost, packetsReceived - this.audioRecvPackets);
                    audioRecvPackets = packetsReceived;
                    audioRecvBytes = bytesReceived;
                    audioRecvPacketsLost = packetsLost;
                    // The report timestamp is passed so the bitrate calculator can measure the
                    // elapsed time.
                    audioRecvBytesRate = mAudioRecvBitrate.calcBitrate(audioRecvBytes, value.timestamp);
                    audioRecvSSRC = ssrc;
                    audioRecvCodecName = googCodecName;
                    audioRecvCurrentDelay = googCurrentDelayMs;
                    audioRecvJitterBufferMs = googJitterBufferMs;
                    audioRecvtotalAudioEnergy = totalAudioEnergy;
                    audioRecvVoiceDecibel = voiceDecibel;

                } else if (shouldReport == 1) {
                    // Codec and decode time are logged under a tag that includes the ssrc, so
                    // several streams can be told apart.
                    if (!ToolSet.isStrEmpty(googCodecName)) {
                        Log.I("stats|RecvVideoCodec:" + ssrc, googCodecName);
                    }

                    if (!ToolSet.isStrEmpty(googDecodeMs)) {
                        Log.I("stats|recvDecodeMs:" + ssrc, googDecodeMs);
                    }

                    videoRecvLostRate = divide(packetsLost - this.videoRecvPacketsLost, packetsReceived - this.videoRecvPackets);
                    videoRecvPackets = packetsReceived;
                    videoRecvPacketsLost = packetsLost;
                    videoRecvBytes = bytesReceived;
                    videoRecvBytesRate = mVideoRecvBitrate.calcBitrate(videoRecvBytes, value.timestamp);
                    videoRecvSSRC = ssrc;
                    videoRecvCodecName = googCodecName;
                    videoRecvCodecImplName = codecImplementationName;
                    videoRecvCodecHardwareAccelerated = codecHardwareAccelerated;
                    videoRecvCurrentDelayMs = googCurrentDelayMs;
                    videoRecvJitterBufferMs = googJitterBufferMs;
                    videoRecvRenderDelayMs = googRenderDelayMs;
                    videoRecvDecodeMs = googDecodeMs;
                    videoRecvFrameRateDecode = googFrameRateDecoded;
                    videoRecvFrameRateOutput = googFrameRateOutput;
                    videoRecvNacksSent = googNacksSent;
                    videoRecvFirsSent = googFirsSent;
                    videoRecvPlisSent = googPlisSent;
                    // This path does not parse qpSum, so 0 is passed as the sum.
                    videoRecvAVGQP = mQpSumStatics.calAvgQpSum(framesDecoded, 0);
                    videoRecvTimingFrameInfo = googTimingFrameInfo;

                    // Uses the shared size fields, so a report without a frame size repeats the
                    // last size seen from either direction.
                    videoRecvResolution = vWidth + "x" + vHeight;
                    videoRecvFPS = googFrameRateReceived;
                }

            } else if (value.id.contains("send")) { //sender part

                // Same gather-then-commit pattern as the receive side. Defaults of 0 mean a
                // missing entry clears the matching field when the report is committed.
                int shouldReport = -1;
                long bytesSent = -1;
                String googCodecName = null;
                long packetsSent = -1;
                String ssrc = null;
                String codecImplementationName = null;
                String codecHardwareAccelerated = null;
                String googFrameRateSent = null;
                String googFrameRateInput = null;
                int qpSum = 0;
                String googAvgEncodeMs = null;
                String googRtt = null;
                long packetsLost = -1;
                int framesEncoded = 0;
                String googBandwidthLimitedResolution = null;
                String googCpuLimitedResolution = null;
                int googAdaptationChanges = 0;
                int hugeFramesSent = 0;
                int googNacksReceived = 0;
                int googFirsPlisReceived = 0;
                float totalAudioEnergy = 0;

                int adaptationChangesCpu = 0;
                int adaptationChangesQuality = 0;
                int cpuLimitedPercent = 0;
                int qualityLimitedPercent = 0;
                int encodeUsagePercent = 0;

                for (StatsReport.Value elem : value.values) {
                    if ("mediaType".equalsIgnoreCase(elem.name)) {
                        if ("audio".equalsIgnoreCase(elem.value) == true) {
                            shouldReport = 0;
                        } else {
                            shouldReport = 1;
                        }
                    } else if ("bytesSent".equalsIgnoreCase(elem.name)) {
                        bytesSent = Long.parseLong(elem.value);
                    } else if ("packetsSent".equalsIgnoreCase(elem.name)) {
                        packetsSent = Long.parseLong(elem.value);
                    } else if ("googFrameHeightSent".equalsIgnoreCase(elem.name)) {
                        // Only a non-zero height updates the kept send height, so a paused sender
                        // keeps its last real size.
                        this.vHeight = Integer.parseInt(elem.value);
                        if (this.vHeight != 0) {
                            this.vHeightSend = this.vHeight;
                        }
                    } else if ("googFrameWidthSent".equalsIgnoreCase(elem.name)) {
                        this.vWidth = Integer.parseInt(elem.value);
                        if (this.vWidth != 0) {
                            this.vWidthSend = this.vWidth;
                        }
                    } else if ("googCodecName".equalsIgnoreCase(elem.name)) {
                        googCodecName = elem.value;
                    } else if ("googFrameRateSent".equalsIgnoreCase(elem.name)) {
                        googFrameRateSent = elem.value;
                    } else if ("googFrameRateInput".equalsIgnoreCase(elem.name)) {
                        googFrameRateInput = elem.value;
                    } else if ("packetsLost".equalsIgnoreCase(elem.name)) {
                        packetsLost = Long.parseLong(elem.value);
                    } else if ("ssrc".equalsIgnoreCase(elem.name)) {
                        ssrc = elem.value;
                    } else if (VIDEO_CODEC_IMPL_NAME.equalsIgnoreCase(elem.name)) {
                        codecImplementationName = elem.value;
                    } else if (VIDEO_CODEC_HARDWARE_ACCELERATED_NAME.equalsIgnoreCase(elem.name)) {
                        codecHardwareAccelerated = elem.value;
                    } else if ("qpSum".equalsIgnoreCase(elem.name)) {
                        qpSum = Integer.parseInt(elem.value);
                    } else if ("framesEncoded".equalsIgnoreCase(elem.name)) {
                        framesEncoded = Integer.parseInt(elem.value);
                    } else if ("googAvgEncodeMs".equalsIgnoreCase(elem.name)) {
                        googAvgEncodeMs = elem.value;
                    } else if ("googRtt".equalsIgnoreCase(elem.name)) {
                        googRtt = elem.value;
                    } else if ("googBandwidthLimitedResolution".equalsIgnoreCase(elem.name)) {
                        googBandwidthLimitedResolution = elem.value;
                    } else if ("googCpuLimitedResolution".equalsIgnoreCase(elem.name)) {
                        googCpuLimitedResolution = elem.value;
                    } else if ("googAdaptationChanges".equalsIgnoreCase(elem.name)) {
                        googAdaptationChanges = Integer.parseInt(elem.value);
                    } else if ("hugeFramesSent".equalsIgnoreCase(elem.name)) {
                        hugeFramesSent = Integer.parseInt(elem.value);
                    } else if ("googNacksReceived".equalsIgnoreCase(elem.name)) {
                        googNacksReceived = Integer.parseInt(elem.value);
                    } else if ("googFirsReceived".equalsIgnoreCase(elem.name) ||
                            "googPlisReceived".equalsIgnoreCase(elem.name)) {
                        // googFirsReceived and googPlisReceived share this local, so whichever
                        // appears later in the report wins. It is stored as videoSendPlisReceived,
                        // and videoSendFirsReceived is set to 0.
                        googFirsPlisReceived = Integer.parseInt(elem.value);
                    } else if ("totalAudioEnergy".equalsIgnoreCase(elem.name)) {
                        totalAudioEnergy = Float.parseFloat(elem.value);
                    } else if ("googVideoSenderNackOptimizationEnable".equalsIgnoreCase(elem.name)) {
                        senderArqEnabled = Integer.parseInt(elem.value);
                    } else if ("googVideoSenderRecvTotalSum".equalsIgnoreCase(elem.name)) {
                        senderArqRecvSum = Long.parseLong(elem.value);
                    } else if ("googVideoSenderRecvFilterBeforeFecSum".equalsIgnoreCase(elem.name)) {
                        senderArqBeforeSum = Long.parseLong(elem.value);
                    } else if ("googVideoSenderRecvFilterAfterFecSum".equalsIgnoreCase(elem.name)) {
                        senderArqAfterSum = Long.parseLong(elem.value);
                    } else if ("googVideoSenderRecvSendToPacerSum".equalsIgnoreCase(elem.name)) {
                        senderArqPacerSum = Long.parseLong(elem.value);
                    } else if ("googVideoSenderFecArrivalRate".equalsIgnoreCase(elem.name)) {
                        // Parsed as float and widened into the double field.
                        senderFecArrivalRate = Float.parseFloat(elem.value);
                    } else if ("googVideoSenderFecMediaPacketsSum".equalsIgnoreCase(elem.name)) {
                        senderFecMediaPacketsSum = Long.parseLong(elem.value);
                    } else if ("googVideoSenderFecPacketsSum".equalsIgnoreCase(elem.name)) {
                        senderFecPacketsSum = Long.parseLong(elem.value);
                    } else if ("googAdaptationChangesCpu".equalsIgnoreCase(elem.name)) {
                        adaptationChangesCpu = Integer.parseInt(elem.value);
                    } else if ("googAdaptationChangesQuality".equalsIgnoreCase(elem.name)) {
                        adaptationChangesQuality = Integer.parseInt(elem.value);
                    } else if ("googCpuLimitedPercent".equalsIgnoreCase(elem.name)) {
                        cpuLimitedPercent = Integer.parseInt(elem.value);
                    } else if ("googQualityLimitedPercent".equalsIgnoreCase(elem.name)) {
                        qualityLimitedPercent = Integer.parseInt(elem.value);
                    } else if ("googEncodeUsagePercent".equalsIgnoreCase(elem.name)) {
                        encodeUsagePercent = Integer.parseInt(elem.value);
                    } else if ("googResidualEchoLikelihood".equalsIgnoreCase(elem.name)) {
                        googResidualEchoLikelihood = Float.parseFloat(elem.value);
                    } else if ("googResidualEchoLikelihoodRecentMax".equalsIgnoreCase(elem.name)) {
                        googResidualEchoLikelihoodRecentMax = Float.parseFloat(elem.value);
                    } else if ("googAudioProcessingConfig".equalsIgnoreCase(elem.name)) {
                        googAudioProcessingConfig = elem.value;
                    } else if ("googEchoCancellationReturnLoss".equalsIgnoreCase(elem.name)) {
                        googEchoCancellationReturnLoss = Float.parseFloat(elem.value);
                    } else if ("googEchoCancellationReturnLossEnhancement".equalsIgnoreCase(elem.name)) {
                        googEchoCancellationReturnLossEnhancement = Float.parseFloat(elem.value);
                    }
                }
                if (shouldReport == 0) {
                    // Loss over the interval, computed the same way as on the receive side: the
                    // lost delta divided by the sent delta, or the lost delta itself when no
                    // packets were sent.
                    audioSendLostRate = divide(packetsLost - this.audioSendPacketsLost, packetsSent - this.audioSendPackets);
                    audioSendPackets = packetsSent;
                    audioSendBytes = bytesSent;
                    audioSendPacketsLost = packetsLost;
                    audioSendBytesRate = mAudioSentBitrate.calcBitrate(audioSendBytes, value.timestamp);
                    audioSendSSRC = ssrc;
                    audioSendCodecName = googCodecName;
                    audioSendRtt = googRtt;
                    // 麦克风静音或采集阻塞时，用负值标记能量
                    int audioState = 0;
                    if (WebRtcAudioRecord.isMicrophoneMute()) {
                        audioState = audioState | 0x1;
                        Log.D(TAG, "isMicrophoneMute is true");
                    }

                    // AudioStatistics is static and shared by every instance. Each sample sets
                    // isBlocked to true, and if it is already true from the last sample,
                    // blockedTimes increments. This method never lowers blockedTimes, so once it
                    // reaches 1 every later sample taken while recording runs sets the blocked
                    // bit.
                    if (AudioStatistics.recordRunning) {
                        if (AudioStatistics.isBlocked) {
                            AudioStatistics.blockedTimes++;
                        }
                        AudioStatistics.isBlocked = true;
                        if (AudioStatistics.blockedTimes >= 1) {
                            Log.W("debug", "阻塞埋点上报:音频采集发生了阻塞");
                            audioState = audioState | 0x2;
                        }
                    }

                    if (audioState > 0) {
                        audioSendtotalAudioEnergy = (-0.01f) * (float) audioState;
                    } else {
                        audioSendtotalAudioEnergy = totalAudioEnergy;
                    }

                } else if (shouldReport == 1) {
                    if (!ToolSet.isStrEmpty(googCodecName)) {
                        Log.I("stats|SendVideoCodec:" + ssrc, googCodecName);
                    }

                    if (!ToolSet.isStrEmpty(googAvgEncodeMs)) {
                        Log.I("stats|avgEncodeMs:" + ssrc, googAvgEncodeMs);
                    }

                    // Same interval loss ratio, against the previous video send baselines.
                    videoSendLostRate = divide(packetsLost - videoSendPacketsLost, packetsSent - this.videoSendPackets);
                    videoSendPackets = packetsSent;
                    vidoeSendBytes = bytesSent;
                    videoSendCodecImplName = codecImplementationName;
                    videoSendCodecHardareAccelerated = codecHardwareAccelerated;
                    videoSendPacketsLost = packetsLost;
                    videoSendBytesRate = mVideoSentBitrate.calcBitrate(vidoeSendBytes, value.timestamp);

                    // Frame sizes come from the shared fields, so a send report without sizes
                    // repeats the last known size.
                    videoSendResolution = vWidth + "x" + vHeight;
                    videoSendFPS = googFrameRateSent;
                    if (vHeight > 0) {
                        vHeightSend = vHeight;
                    }
                    if (vWidth > 0) {
                        vWidthSend = vWidth;
                    }

                    // Extra frame-rate logging only when the context's "debug_fps" entry is
                    // Boolean true. Any other type or a missing entry is ignored.
                    Object info = mContext.infoManager().get("debug_fps");
                    if (info instanceof Boolean && (Boolean) info) {
                        Log.W("debug", "fps=" + googFrameRateSent + " " + vWidth + "x" + vHeight);
                    }

                    videoSendInputFPS = googFrameRateInput;
                    videoSendSSRC = ssrc;
                    videoSendCodecName = googCodecName;
                    // Average QP from the cumulative frame count and QP sum, computed by the
                    // shared QpSumStatics.
                    videoSendAVGQP = mQpSumStatics.calAvgQpSum(framesEncoded, qpSum);
                    videoSendAvgEncodeMs = googAvgEncodeMs;
                    videoSendRtt = googRtt;
                    videoSendBandwidthLimitedResolution = googBandwidthLimitedResolution;
                    videoSendCpuLimitedResolution = googCpuLimitedResolution;
                    videoSendAdaptationChanges = googAdaptationChanges;
                    videoSendhugeFramesSent = hugeFramesSent;
                    videoSendNacksReceived = googNacksReceived;
                    videoSendFirsReceived = 0;
                    videoSendPlisReceived = googFirsPlisReceived;

                    // Committed from locals, so each send report replaces all five adaptation
                    // values, with 0 for any that are missing.
                    googAdaptationChangesCpu = adaptationChangesCpu;
                    googAdaptationChangesQuality = adaptationChangesQuality;
                    googCpuLimitedPercent = cpuLimitedPercent;
                    googQualityLimitedPercent = qualityLimitedPercent;
                    googEncodeUsagePercent = encodeUsagePercent;
                }
            }
        }
    }

    /**
     * Used only when the cross-platform adapter exists. Each report is flattened into id, type,
     * timestamp and a name-to-value map, where a repeated name keeps its last value. The CPU
     * reading is -1 when no monitor was given.
     */
    public void parseValueWithSSRCArray(StatsReport[] reports) {
        if (csStatReporter != null) {
            int reportNum = reports.length;
            RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData[] array = new RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData[reportNum];
            for (int i = 0; i < reportNum; i++) {
                StatsReport report = reports[i];
                RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData statData = new RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData();
                statData.reportId = report.id;
                statData.reportType = report.type;
                statData.timestamp = report.timestamp;
                HashMap dataMap = new HashMap();
                for (StatsReport.Value entry : report.values)
                    dataMap.put(entry.name, entry.value);
                statData.statData = dataMap;
                array[i] = statData;
            }

            long cpuPercent = mCpuMonitor == null ? -1 : mCpuMonitor.getCpuUsageCurrent();
            csStatReporter.parsePeerConnectionReports(streamId, array, cpuPercent);
        }
    }

    /**
     * Handles one value and does nothing unless bool is true. The selected pair id is overwritten
     * every time, while each cipher and key field is filled only once, while empty.
     */
    public void parseValueWithSelectCandidatePairId(boolean bool, APStatsReport.Value values) {
        if (bool == true) {

            if (SELECT_CD_ID_KEY_STR.equalsIgnoreCase(values.name)) {
                selectedCandidatePairId = values.value;
            } else if (TextUtils.isEmpty(srtpCipher) && SRTP_CIPHER_KEY_STR.equalsIgnoreCase(values.name)) {
                srtpCipher = values.value;
            } else if (TextUtils.isEmpty(srtpSendMaster) && SRTP_SEND_MASTER_KEY_STR.equalsIgnoreCase(values.name)) {
                srtpSendMaster = values.value;
            } else if (TextUtils.isEmpty(srtpSendSalt) && SRTP_SEND_SALT_KEY_STR.equalsIgnoreCase(values.name)) {
                srtpSendSalt = values.value;
            } else if (TextUtils.isEmpty(srtpRecvMaster) && SRTP_RECV_MASTER_KEY_STR.equalsIgnoreCase(values.name)) {
                srtpRecvMaster = values.value;
            } else if (TextUtils.isEmpty(srtpRecvSalt) && SRTP_RECV_SALT_KEY_STR.equalsIgnoreCase(values.name)) {
                srtpRecvSalt = values.value;
            }
        }
    }

    /**
     * Handles one bandwidth-estimation value and does nothing unless bool is true. Available
     * bandwidth, target encoder bitrate, loss rate, REMB and round-trip time are also appended to
     * their lists for the next snapshot. Each numeric parse throws on a non-numeric value.
     */
    public void parseVideoBweInfo(boolean bool, StatsReport.Value value) {

        if (bool == true) {
            if (SEND_BANDWIDTH_KEY_STR.equalsIgnoreCase(value.name)) {
                availableSendBandwidth = value.value;
                // The null is already stored before returning, so later readers see it and report
                // 0.
                if (availableSendBandwidth == null) {
                    return;
                }
                availableSendBandwidthList.add(Integer.parseInt(availableSendBandwidth));
            } else if (ACTUAL_ENC_BITERATE_KEY_STR.equalsIgnoreCase(value.name)) {
                actualEncBitrate = value.value;
            } else if ("googTargetEncBitrate".equalsIgnoreCase(value.name)) {
                targetEncBirate = value.value;
                if (targetEncBirate == null) {
                    return;
                }
                targetEncBirateList.add(Integer.parseInt(targetEncBirate));
            } else if ("googRetransmitBitrate".equalsIgnoreCase(value.name)) {
                retransmitBitrate = value.value;
            } else if ("googTransmitBitrate".equalsIgnoreCase(value.name)) {
                transmitBitrate = value.value;
            } else if ("googBucketDelay".equalsIgnoreCase(value.name)) {
                bucketDelay = Integer.parseInt(value.value);
            } else if ("googBwePacketLostRate".equalsIgnoreCase(value.name)){
                String lostRate = value.value;
                if (lostRate == null) {
                    return;
                }
                bwePacketLostRateQ8 = Integer.parseInt(lostRate);
                // The list stores the fraction, not Q8: 128 is stored as 0.5.
                bwePacketLostRateList.add((float)(bwePacketLostRateQ8 * 1.0/256));
            } else if ("googTargetSendBandwidth".equalsIgnoreCase(value.name)){
                targetSendBandwidth = Integer.parseInt(value.value);
            } else if ("googRecvRembBps".equalsIgnoreCase(value.name)){
                recvRembBps = Integer.parseInt(value.value);
                recvRembBpsList.add(recvRembBps);
            } else if ("googBweAlgorithmDelay".equalsIgnoreCase(value.name)){
                bweAlgorithmDelayMs = Integer.parseInt(value.value);
            } else if ("googBweRoundTripTime".equalsIgnoreCase(value.name)){
                String rtt = value.value;
                if (rtt == null) {
                    return;
                }
                bweRoundTripTimeMs = Integer.parseInt(rtt);
                bweRoundTripTimeMsList.add(bweRoundTripTimeMs);
            }
        }
    }

    /**
     * Called at each scheduled report so that cpuUsage matches the snapshot. Without a monitor it
     * stores "".
     */
    public void recordCpuUsage() {
        Log.I(TAG, "recordCpuUsage");
        //CPU Monitor
        cpuUsage = mCpuMonitor != null ? String.valueOf(mCpuMonitor.getCpuUsageCurrent()) : "";
    }

    /**
     * 远程日志
     */
    public void remoteLog(JSONArray report) {
        //调用远程日志API
        Message message = new Message();
        // Wraps the serialized array with extraInfo and sends it as message 1025 on the report
        // handler.
        ReportInfo<T> reportInfo = new ReportInfo<T>();
        reportInfo.extraInfo = extraInfo;
        reportInfo.report = report.toJSONString();

        message.what = 1025;
        message.obj = reportInfo;

        transferHandler.sendMessage(message);
    }

    /**
     * Must run before startReport, which does nothing without reportConfig. It starts the
     * adapter's own timer if the adapter exists. In exclusive cross-platform mode it returns
     * before computing the local counts, which are then never used. Intervals should be non-zero,
     * because divideExactly returns the numerator for a zero denominator.
     */
    public void setConfig(QualityReport report) {
        Log.I(TAG, "setConfig, " + report);
        reportConfig = report;

        if (csStatReporter != null) {
            RTCCSCircleEventStatReportAdapter.RTCCSStatTimerGeneratorConfig config = new RTCCSCircleEventStatReportAdapter.RTCCSStatTimerGeneratorConfig();
            config.enableReport = true;
            // The first phase lasts from step1StartTime to step2StartTime. Example: 10000 and
            // 70000 give 60000.
            config.firstTimerLength = report.step2StartTime - report.step1StartTime;
            config.rpcInterval1 = report.interval1;
            config.rpcInterval2 = report.interval2;
            config.sampleInterval1 = report.sampleInterval1;
            config.sampleInterval2 = report.sampleInterval2;
            config.totalTimerLength = report.totalTimerLength;

            csStatReporter.nativeStartCircleEventReportWithConfiguration(streamId, isPublishStream, config);
        }

        if (RTCCSCircleEventStatReportAdapter.onlyUseCrossPlatformCircleEventReport()) {
            return;
        }

        // With that 60000 span and interval1 5000, phase one runs 12 ticks.
        stepOneCount = (int) divideExactly((report.step2StartTime - report.step1StartTime), report.interval1);

        stepOneSampleCount = (int) divideExactly(report.interval1, report.sampleInterval1);

        stepTwoSampleCount = (int) divideExactly(report.interval2, report.sampleInterval2);
    }

    /**
     * Clears any earlier timing so that the summary belongs to this attempt.
     */
    public void startEstablishConnecting() {
        Log.D(TAG, "startEstablishConnecting");
        this.resetTimeCostData();
        this.connectStart = System.currentTimeMillis();
    }

    /**
     * Starts at most once per start/stop cycle, and only after setConfig. resetData runs first so
     * that the first report's deltas start from zero.
     */
    public void startReport() {
        Log.I(TAG, "startReport");
        if (isStarted == false && reportConfig != null) {
            resetData();
            isStarted = true;
            startReportTask();
        }
    }

    /**
     * Stops the adapter's timer and removes any pending ticks of either phase. Both runnables are
     * created together, so the null check on one covers both. isStarted is cleared so that
     * startReport can start again.
     */
    public void stopReport() {
        synchronized (this) {
            Log.I(TAG, "stopReport");
            isStarted = false;
            if (csStatReporter != null) {
                csStatReporter.nativeStopCircleEventReport(streamId);
            }
            if (stepOneRunnable != null) {
                transferHandler.removeCallbacks(stepOneRunnable);
                transferHandler.removeCallbacks(stepTwoRunnable);
            }
        }
    }

    /**
     * Kept between reports and emitted with each receive-side snapshot.
     */
    public void updateVideoRenderTimestamp(long renderTimestamp) {
        this.lastVideoRenderTimestamp = renderTimestamp;
    }

    /**
     * A stutter with an existing timestamp replaces the earlier duration.
     */
    public void updateVideoStutterInfo(long timestamp, long durationMs) {
        this.videoStutterInfoMap.put(timestamp, durationMs);
    }

    /**
     * Stops the adapter's timer and cancels the pending ticks, then posts phase two at once. The
     * result is an immediate report followed by the phase-two cadence, and any remaining phase-one
     * ticks are skipped. reportConfig is required because phase two reads sampleInterval2.
     */
    public void uploadStatisticOnDemand() {
        synchronized (this) {
            if (csStatReporter != null) {
                csStatReporter.nativeStopCircleEventReport(streamId);
            }
            if (stepTwoRunnable != null && reportConfig != null) {
                transferHandler.removeCallbacks(stepOneRunnable);
                transferHandler.removeCallbacks(stepTwoRunnable);
                transferHandler.post(stepTwoRunnable);
            }
        }
    }

    /**
     * Payload of each report message: the caller's extraInfo and the report as a JSON string.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class ReportInfo<T> {
        public T extraInfo;
        public String report;
    }
}
