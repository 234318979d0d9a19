/*
 * Turns JSON signaling data into calls on the shared E2EEManager. The offer step stores the
 * switch, resets native state and, when enabled, sets the uid and key material and adds an offer
 * to extra. The answer step parses the algorithms, room key and offsets and hands them to native.
 * Later calls bind stream ids to uid, feed id and SDP, or replace the algorithm list, and they do
 * nothing unless isEnableE2EE is true. Every method catches Throwable and logs it, so no failure
 * reaches the caller.
 */
package com.alipay.mobile.artvc.e2ee;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm",Level="base-component",Product="MRTC")
public class RTCE2EEManagerAdapter {

    private static final String TAG = "RTCE2EEManagerAdapter";
    private static RTCE2EEManagerAdapter rtce2EEManagerAdapter;

    public RTCE2EEManagerAdapter(){

    }

    /**
     * Lazy singleton, built the same way as E2EEManager.getInstance.
     */
    public static RTCE2EEManagerAdapter getInstance(){
        if(rtce2EEManagerAdapter !=null){
            return  rtce2EEManagerAdapter;
        }

        synchronized (RTCE2EEManagerAdapter.class){
            if(rtce2EEManagerAdapter ==null){
                rtce2EEManagerAdapter = new RTCE2EEManagerAdapter();
            }
        }


        return rtce2EEManagerAdapter;

    }

    //提供给外层，禁用、启用e2ee时调用
    public void processE2EEOfferParams(boolean bizEnableE2EE,String customIkm,String selfUid,JSONObject extra){
        // The flag is stored and the native reset runs before the enable check, so turning
        // encryption off still resets native state.
        try{
            E2EEManager.getInstance().setBizEnableE2EE(bizEnableE2EE);
            E2EEManager.getInstance().nativeReset();
            if(!bizEnableE2EE){
                return;
            }

            // With encryption on, the uid and custom key material go to native before the offer
            // algorithms are fetched; a null or empty list ends here and no offer is added.
            E2EEManager.getInstance().nativeSetSelfUid(selfUid);
            E2EEManager.getInstance().nativeSetCustomIkm(customIkm);
            List<String> algorithms = E2EEManager.getInstance().nativeGetE2EEOfferAlgorithms();
            if(algorithms == null || algorithms.isEmpty()){
                return;
            }
            JSONArray algorithmArray = new JSONArray();
            for(String algorithm:algorithms){
                if(algorithm!=null && !algorithm.isEmpty()){
                    algorithmArray.add(algorithm);
                }
            }

            // The method returns nothing, so the result reaches the caller only when extra is
            // supplied: {enable:true, algorithm:[...]} is written into it under E2EEOffer.
            JSONObject realOffer = extra;
            if(realOffer==null){
                realOffer = new JSONObject();
            }
            JSONObject e2eeOffer = new JSONObject();
            e2eeOffer.put(E2EEManager.KEY_enable,true);
            e2eeOffer.put(E2EEManager.KEY_algorithm,algorithms);
            realOffer.put(E2EEManager.KEY_E2EEOffer,e2eeOffer);

        }catch (Throwable throwable){
            Log.E(TAG,"e2ee, processE2EEOfferParams error, "+throwable.toString());
        }
    }
    //提供给外层，处理 join 返回后从 answer 解析 e2ee 结果进行设置
    public boolean processE2EEAnswerParams(JSONObject extra){
        try{
            //禁用了 e2ee 无需在继续解析 answer 中的e2ee相关信息
            if(!E2EEManager.getInstance().isBizEnableE2EE()){
                return true;
            }
            // With encryption on, a missing extra, a missing E2EEAnswer object, a missing
            // algorithm array or an empty rikm each return false; a missing offset array is
            // allowed.
            if(extra==null){
                Log.W(TAG,"e2ee, no e2ee answer");
                return false;
            }

            JSONObject e2eeAnswer = extra.getJSONObject(E2EEManager.KEY_E2EEAnswer);
            if(e2eeAnswer==null){
                Log.W(TAG,"e2ee, no e2ee answer");
                return false;
            }


            JSONArray algorithms = e2eeAnswer.getJSONArray(E2EEManager.KEY_algorithm);
            String roomIkm = e2eeAnswer.getString(E2EEManager.KEY_rikm);
            JSONArray offsets = e2eeAnswer.getJSONArray(E2EEManager.KEY_offset);
            if(algorithms == null || roomIkm == null || roomIkm.isEmpty()){
                Log.W(TAG,"e2ee, e2ee answer, no algorithm or roomIkm is empty");
                return false;
            }

            // Null and blank names are dropped, so an answer of ["X","",null] reaches native as
            // ["X"].
            List<String > realAlgorithms = new ArrayList<String>();
            for(int i =0;i<algorithms.size();i++){
                String algorithm = algorithms.getString(i);
                if(algorithm!=null && !algorithm.isEmpty()){
                    realAlgorithms.add(algorithm);
                }
            }

            // Each offset entry becomes a map entry keyed by its type that holds only the fields
            // present; for example, {type:"audio",k:1,u:3} gives "audio" -> {k:1,u:3}.
            Map<String,Map<String,Integer>> realOffsets = new HashMap<>();
            if(offsets!=null){
                for(int i =0;i<offsets.size();i++){
                    JSONObject offset = offsets.getJSONObject(i);
                    if(offset==null){
                        continue;
                    }
                    String type = offset.getString(E2EEManager.KEY_type);
                    Integer k = offset.getInteger(E2EEManager.KEY_k);
                    Integer d = offset.getInteger(E2EEManager.KEY_d);
                    Integer u = offset.getInteger(E2EEManager.KEY_u);
                    // An entry with no type, or with none of k, d and u, is skipped. A repeated
                    // type replaces the earlier entry, because HashMap.put overwrites.
                    if(type==null || type.isEmpty() ||(k==null&&d==null&&u==null)){
                        Log.W(TAG,"e2ee, e2ee answer, offset is invalid, empty");
                        continue;
                    }
                    Map<String,Integer> realOffset = new HashMap<>();
                    if(k!=null){
                        realOffset.put(E2EEManager.KEY_k,k);
                    }
                    if(d!=null){
                        realOffset.put(E2EEManager.KEY_d,d);
                    }
                    if(u!=null){
                        realOffset.put(E2EEManager.KEY_u,u);
                    }
                    realOffsets.put(type,realOffset);
                }
            }
            Log.I(TAG,"e2ee, get e2ee answer");
            // The native result becomes the return value; any exception thrown while parsing is
            // caught below and gives false.
            return E2EEManager.getInstance().nativeNotifyE2EEAnswer(realAlgorithms,roomIkm,realOffsets);
        }catch (Throwable throwable){
            Log.E(TAG,"e2ee, processE2EEAnswerParams error, "+throwable.toString());
            return false;
        }

    }
    //提供给外层，订阅时设置 streamId 与 uid、feedId 的对应关系
    public void processE2EEStreamIdAndUid(String streamId,String uid,String feedId){
        try{
            // All three ids must be non-empty, and the mappings are set only when both the
            // business switch and native report encryption as enabled.
            if(streamId==null || streamId.isEmpty() || feedId==null || feedId.isEmpty() || uid==null || uid.isEmpty()){
                Log.W(TAG,"e2ee, subscribe streamId or uid or feedId is null");
                return;
            }
            if(!E2EEManager.getInstance().isEnableE2EE()){
                return;
            }
            // The stream id is mapped to the subscriber's uid first and then to the feed id.
            E2EEManager.getInstance().nativeSetStreamIdAndUid(streamId,uid);
            E2EEManager.getInstance().nativeSetStreamIdAndFeedIdBySubscribe(streamId,feedId);
        }catch (Throwable throwable){
            Log.E(TAG,"e2ee, processE2EEStreamIdAndUid error, "+throwable.toString());
        }
    }
    //提供给外层，处理下发的 answer 和 offer 中解析 streamId 和 sdp 进行设置
    public void processE2EEStreamIdAndSdpMessage(P2PInfo message){
        try{
            if(message==null){
                return;
            }
            String type = message.type;
            if(type==null){
                return;
            }
            // Only offer and answer messages have their SDP registered; every other type returns
            // without a native call.
            if(!("answer".equals(type)||"offer".equals(type))){
                return;
            }
            String streamId = message.streamId;
            String sdp = message.sdp;
            if(streamId==null || streamId.isEmpty() || sdp==null || sdp.isEmpty()){
                Log.W(TAG,"e2ee, streamId or sdp is null");
                return;
            }

            if(!E2EEManager.getInstance().isEnableE2EE()){
                return;
            }

            E2EEManager.getInstance().nativeSetStreamIdAndSsrcSdp(message.streamId,message.sdp);
        }catch (Throwable throwable){
            Log.E(TAG,"e2ee, processE2EEStreamIdAndSdpMessage error, "+throwable.toString());
        }
    }
    //提供给外层，从 extra 的 E2EEAlgorithm 中解析算法列表并更新
    public void processUpdateE2EEAlgorithms(JSONObject extra){
        try{
            if(extra==null){
                return;
            }

            if(!E2EEManager.getInstance().isEnableE2EE()){
                return;
            }

            // A missing key logs a warning. A key whose array is null or holds only blank entries
            // gives an empty list, which also returns before native is called.
            if(!extra.containsKey("E2EEAlgorithm")){
                Log.W(TAG,"e2ee, no E2EEAlgorithm in extra");
                return;
            }
            JSONArray algorithms = extra.getJSONArray("E2EEAlgorithm");
            List<String> realAlgorithms = new ArrayList<>();
            if(algorithms!=null) {
                for (int i = 0; i < algorithms.size(); i++) {
                    String algorithm = algorithms.getString(i);
                    if (algorithm == null || algorithm.isEmpty()) {
                        continue;
                    }
                    realAlgorithms.add(algorithm);
                }
            }

            if(realAlgorithms.isEmpty()){
                Log.W(TAG,"e2ee, update algorithm, but no the same");
                return;
            }

            E2EEManager.getInstance().nativeNotifyUpdateE2EEAlgorithms(realAlgorithms);

        }catch (Throwable throwable){
            Log.E(TAG,"e2ee, processUpdateE2EEAlgorithms error, "+throwable.toString());
        }
    }

}
