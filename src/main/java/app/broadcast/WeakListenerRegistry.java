/*
 * Keeps listeners by int id, holding each only through a WeakReference, so registration does not
 * keep a listener alive. dispatch gathers the references for the given id plus those registered
 * under BROADCAST_ALL. It then hands each still-reachable listener to the subclass's deliver. All
 * public methods synchronize on the registry, and deliver runs while that lock is held.
 */
package app.broadcast;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * 弱监听注册表
 */
public abstract class WeakListenerRegistry<C,V> {
    /**
     * Id used by register(listener); listeners stored under it also receive dispatches for every
     * other id.
     */
    public static final int BROADCAST_ALL = Integer.MIN_VALUE;

    /**
     * Created on the first register and set back to null by clear; collected references are
     * skipped on dispatch but never pruned from the lists.
     */
    protected SparseArray<ArrayList<WeakReference<C>>> listeners;

    public synchronized void register(C listener){
        register(BROADCAST_ALL,listener);
    }

    public synchronized void register(int id,C listener){
        if(listener == null)return;

        if(listeners == null){
            listeners = new SparseArray<>();
        }
        ArrayList<WeakReference<C>> list = listeners.get(id);
        if(list == null){
            list = new ArrayList<>();
            listeners.put(id,list);
        }
        // There is no duplicate check: registering the same listener twice adds two references,
        // and dispatch then delivers to it twice.
        list.add(new WeakReference<C>(listener));
    }

    public synchronized void unregister(int id,C listener){
        if(listener == null || listeners == null)return;

        ArrayList<WeakReference<C>> list = listeners.get(id);
        if(list == null)return;
        // Walks backwards and removes every reference to this exact listener instance, compared by
        // identity.
        for(int i=list.size()-1;i>=0;i--){
            WeakReference<C> ref = list.get(i);
            if(ref != null && listener == ref.get()){
                list.remove(ref);
            }
        }
    }

    public synchronized void unregister(C listener){
        if(listener == null || listeners == null)return;

        // Removes the listener from the list of every id, not only from one.
        for(int k=0,size=listeners.size();k<size;k++){
            ArrayList<WeakReference<C>> list = listeners.valueAt(k);
            if(list == null)return;
            for(int i=list.size()-1;i>=0;i--){
                WeakReference<C> ref = list.get(i);
                if(ref != null && listener == ref.get()){
                    list.remove(ref);
                }
            }
        }
    }
    public synchronized void dispatch(int id,V param) {
        // A null param, or a registry with nothing registered, dispatches nothing.
        if(param == null)return;
        if(listeners == null) return;

        // The LinkedHashSet puts the id's listeners first and the BROADCAST_ALL listeners after
        // them. WeakReference equality is by identity, so only the same reference object is
        // merged. For example, a listener registered under id 5 and under BROADCAST_ALL is
        // delivered twice.
        LinkedHashSet<WeakReference<C>> receivers = new LinkedHashSet<>();
        ArrayList<WeakReference<C>> list = listeners.get(id);
        if(list != null){
            receivers.addAll(list);
        }
        // Dispatching to BROADCAST_ALL itself reads that list once, not twice.
        if(id != BROADCAST_ALL){
            list = listeners.get(BROADCAST_ALL);
            if(list != null){
                receivers.addAll(list);
            }
        }

        Iterator<WeakReference<C>> it = receivers.iterator();
        while (it.hasNext()){
            WeakReference<C> ref = it.next();
            if(ref == null)continue;
            C listener = ref.get();
            // Listeners already reclaimed by the garbage collector are skipped silently.
            if(listener == null)continue;
            deliver(listener,param);
        }

    }

    protected abstract void deliver(C listener,V param);

    public synchronized void clear(){
        if(listeners != null){
            listeners.clear();
            listeners = null;
        }
    }
}
