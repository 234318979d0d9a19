/*
 * Keeps a per-key occurrence count in a ConcurrentHashMap of AtomicInteger. add raises a key's
 * count, remove lowers it and drops the key at zero, and info sums and lists the counts. For
 * example, two adds of "a" and one of "b" give "count:3,detail:a:2,b:1", with keys in map
 * iteration order.
 */
package com.alipay.mobile.artvc.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CountMap {
    private ConcurrentHashMap<String, AtomicInteger> countMap ;
    
    public CountMap(){
        countMap = new ConcurrentHashMap<>();
    }
    
    private static AtomicInteger increment(String key, AtomicInteger count){
        
        if(count == null){
            return new AtomicInteger(1);
        }

        count.incrementAndGet();
        return count;
    }
    
    public void add(String key){
        if (key == null) {
            throw new IllegalArgumentException("Key cannot be null");
        }
        
        // compute runs the increment atomically for the key, so a first add creates the counter at
        // 1 and concurrent adds are not lost.
        countMap.compute(key,(String k,AtomicInteger v)->increment(k,v));
    }
    
    public void clear(){
        countMap.clear();
    }

    public boolean containsKey(String key) {
        return key != null && countMap.containsKey(key);
    }
    
    public String info(){
        if (countMap.isEmpty()) {
            return "count:0,detail:";
        }
        
        StringBuilder detail = new StringBuilder();
        Map.Entry<String, AtomicInteger>[] entries = countMap.entrySet().toArray(new Map.Entry[0]);
        int count = 0;
        for(Map.Entry<String, AtomicInteger> entry : entries){
            int v = entry.getValue().get();
            count += v;            
            detail.append(entry.getKey()).append(":").append(v).append(",");
        }
        
        if(detail.length() > 0){
            detail.setLength(detail.length()-1);
        }
        
        return "count:" + count +",detail:" + detail.toString();
    }
    
    public int remove(String key) {
        if (key == null) {
            throw new IllegalArgumentException("Key cannot be null");
        }
        
        AtomicInteger count = countMap.get(key);
        
        if(count == null){
            return 0;
        }
        
        // Example: a count of 2 goes to 1; from 1 it reaches 0 and the entry is removed; an absent
        // key returns 0 without any change.
        int newValue = count.decrementAndGet();
        
        if(newValue <= 0 ){
            // The two-argument remove deletes the entry only if the key still maps to this same
            // counter object.
            countMap.remove(key,count);
            newValue = 0;
        }
        
        return newValue;
    }
    
    /**
     * Gives the number of distinct keys, not the summed count.
     */
    public int size(){
        return countMap.size();
    }

    @Override
    public String toString() {
        return info();
    }
}
