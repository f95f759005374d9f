/*
 * Singleton that tracks, for each tab id, a list of popups and a pointer index in potinerMap. It
 * also keeps a PopUpManagerBean per tab with a show flag. getPopupListInfo returns the item at the
 * pointer once and clears the flag. movePointer advances the pointer of the last tab queried and
 * sets the flag again. All access goes through synchronized methods on the singleton.
 */
package com.quavafen.base.manager;

import com.quavafen.base.bean.PopUpListInfo;
import com.quavafen.base.manager.bean.PopUpManagerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopUpManager {

    private static volatile PopUpManager mInstance;
    private String mTabId;
    private Map<String, List<PopUpListInfo>> map = new HashMap<>();
    private List<PopUpListInfo> dataList = new ArrayList<>();
    private Map<String, Integer> potinerMap = new HashMap<>();
    private int indicator = 0;
    private List<PopUpManagerBean> beanList = new ArrayList<>();

    private PopUpManager() {
    }

    public static PopUpManager getInstance() {
        if (mInstance == null) {
            synchronized (PopUpManager.class) {
                if (mInstance == null) {
                    mInstance = new PopUpManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * potinerMap must hold an entry for any tab in map, because its Integer is unboxed. The index
     * is checked against the list in map but read from the bean's own list. With index 0 and show
     * true, the first call returns item 0 and the next call returns null until movePointer runs.
     */
    public synchronized PopUpListInfo getPopupListInfo(String tabId) {
        if (map != null && potinerMap != null && map.containsKey(tabId)) {
            mTabId = tabId;
            PopUpListInfo popUpListInfo = null;
            List<PopUpListInfo> list = map.get(tabId);
            int index = potinerMap.get(tabId);
            if (list != null && list.size() > 0 && index < list.size() && beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); ++i) {
                    if (beanList.get(i).getTabId().equals(tabId)) {
                        if (beanList.get(i).isShow()) {
                            popUpListInfo =  beanList.get(i).getList().get(index);
                        }
                        // The bean is replaced by a new object rather than changed in place.
                        PopUpManagerBean bean = new PopUpManagerBean();
                        bean.setShow(false);
                        bean.setTabId(beanList.get(i).getTabId());
                        bean.setIndex(beanList.get(i).getIndex());
                        bean.setList(beanList.get(i).getList());
                        beanList.set(i,bean);
                        return popUpListInfo;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Acts on mTabId from the last getPopupListInfo call. For a list of 3, an index of 2 passes
     * the guard and becomes 3. Then 3 < 3 fails, so no bean changes, and any later call returns
     * early.
     */
    public synchronized void movePointer() {
        if (potinerMap != null && map != null) {
            if (!potinerMap.containsKey(mTabId)) {
                return;
            }
            int index = potinerMap.get(mTabId);
            if (index > map.get(mTabId).size() - 1)
                return;
            index += 1;
            potinerMap.put(mTabId, index);
            List<PopUpListInfo> list = map.get(mTabId);
            int potinerIndex = potinerMap.get(mTabId);
            if (list == null || list.size() < 1) return;
            PopUpListInfo popUpListInfo = null;
            if (potinerIndex < list.size() && beanList != null && beanList.size() > 0) {
                // Every bean with a matching tab id is updated because the loop does not break.
                // Each gets show set to true and the new index.
                for (int i = 0; i < beanList.size(); ++i) {
                    if (beanList.get(i).getTabId().equals(mTabId)) {
                        popUpListInfo =  beanList.get(i).getList().get(index);
                        PopUpManagerBean bean = new PopUpManagerBean();
                        bean.setShow(true);
                        bean.setTabId(beanList.get(i).getTabId());
                        bean.setIndex(potinerIndex);
                        bean.setList(beanList.get(i).getList());
                        beanList.set(i, bean);
                    }
                }
            }
        }
    }
}
