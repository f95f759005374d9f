/*
 * Keeps lists of badge records in a private SharedPreferences file, with one JSON array string per
 * BadgeType stored under the enum constant's name. Every operation reads the stored list afresh
 * through loadBadges and parses each element with GsonUtil. Updates and merges then write the
 * whole list back through saveBadges. buildBadges turns bottom-tab items into new BadgeBean
 * records that can be passed to mergeBadges. Records are matched with List.indexOf, so which
 * stored record counts as the same one depends on BadgeBean.equals.
 */
package com.quavafen.link.main.badge;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quavafen.base.bean.BadgeBean;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.link.main.bean.MainTab4Caesar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 角标功能
 */
public class BadgeManager {
    private static final String TAG = "BadgeManager";

    private static final String PREFS_NAME = "badge";
    private static BadgeManager instance;
    private SharedPreferences prefs;


    private BadgeManager(@NonNull Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the instance from ContextUtil's context; later calls return that same
     * object.
     */
    public static BadgeManager getInstance() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager(
                            ContextUtil.get().getContext());
                }
            }
        }
        return instance;
    }

    /**
     * 在当前角标数据集合中，查找匹配的角标
     *
     * @param type
     * @param pageId
     * @param category
     * @return
     */
    public BadgeBean findBadge(BadgeType type, int pageId, String category) {
        // Each call re-parses the stored JSON, so a returned bean is a fresh object and changing
        // it alters nothing stored until saveBadges runs.
        List<BadgeBean> list = loadBadges(type);
        if (list == null || list.isEmpty()) {
            return null;
        }
        int index = list.indexOf(new BadgeBean());
        if (index >= 0) {
            return list.get(index);
        }
        return null;
    }

    /**
     * 更新角标
     *
     * @param type
     * @param badgeBean
     */
    public BadgeBean updateBadge(BadgeType type, @NonNull BadgeBean badgeBean) {
        if (type == null || badgeBean == null) {
            return null;
        }

        // This changes the caller's bean too: resident 0 with status 2 becomes status 0 before any
        // lookup.
        if (badgeBean.getResident() == 0) {
            badgeBean.setStatus(0);
        }

        List<BadgeBean> list = loadBadges(type);
        // With nothing stored, the bean is returned unsaved; this method only changes existing
        // records and never adds one.
        if (list == null || list.isEmpty()) {
            return badgeBean;
        }
        int index = list.indexOf(badgeBean);
        if (index >= 0) {
            Log.i("TAG_BADGE_DIALOG", "index >= 0 --- true ");
            BadgeBean badge = list.get(index);
            // The matched stored badge takes the new status before the list is saved.
            badge.setStatus(badgeBean.getStatus());
            saveBadges(type, list);
        }

        // Returns the caller's bean, possibly with its status reset above, not the stored record.
        return badgeBean;

    }

    private void handleBadge(BadgeBean badgeBean) {
    }


    /**
     * 合并角标数据
     *
     * @param type
     * @param pendingList
     */
    public List<BadgeBean> mergeBadges(@NonNull BadgeType type, List<BadgeBean> pendingList) {
        List<BadgeBean> list = loadBadges(type);
        boolean hasNewBadge = false;
        if (pendingList != null && !pendingList.isEmpty()) {
            if (list != null && !list.isEmpty()) {
                // Unmatched pending beans are appended, while matched ones leave the stored record
                // as it was; either way the flag is set, so the list is saved.
                for (BadgeBean badgeBean : pendingList) {
                    int index = list.indexOf(badgeBean);
                    if (index < 0) {
                        list.add(badgeBean);
                    } else {
                        BadgeBean oldBean = list.get(index);
                        Log.i(TAG, "update ok..");
                    }
                    hasNewBadge = true;
                }
            } else {
                // With nothing stored, pendingList itself becomes the saved and returned list, not
                // a copy.
                list = pendingList;
                hasNewBadge = true;
            }
        }

        if (hasNewBadge) {
            saveBadges(type, list);
        }
        // Returns null when nothing is stored and pendingList is null or empty. For example,
        // stored [A] and pending [A, B] with B not equal to A gives [A, B], which is saved and
        // returned.
        return list;
    }

    /**
     * 保存角标数据为json字串
     *
     * @param type
     * @param badgeBeanList
     */
    public void saveBadges(@NonNull BadgeType type, @NonNull List<BadgeBean> badgeBeanList) {
        String json = GsonUtil.toJson(badgeBeanList);

        // Both writes use apply, which updates the in-memory values at once and writes to disk in
        // the background, so a following loadBadges already sees the new JSON.
        prefs.edit().putString(type.toString(), "").apply();
        prefs.edit().putString(type.toString(), json).apply();

    }

    /**
     * 读取角标数据
     *
     * @param type
     * @return
     */
    private List<BadgeBean> loadBadges(@NonNull BadgeType type) {
        // A missing key yields an empty string, which is treated the same as no data.
        String json = prefs.getString(type.toString(), "");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<BadgeBean> badgeBeanList = new ArrayList<>();
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    BadgeBean badgeBean = GsonUtil.fromJson(object.toString(), BadgeBean.class);
                    // Elements that GsonUtil turns into null are skipped instead of failing the
                    // whole list.
                    if (badgeBean != null) {
                        badgeBeanList.add(badgeBean);
                    }
                }
                return badgeBeanList;

            } catch (JSONException e) {
                // Malformed JSON falls through to return null, the same as no data, so callers
                // must handle null.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据底栏数据生成角标数据，有文字的角标状态设为2
     *
     * @param tabs
     * @return
     */
    public ArrayList<BadgeBean> buildBadges(List<MainTab4Caesar.ItemsBean> tabs) {
        // A null tab list gives null, while tabs that have no badges give an empty list.
        if (tabs == null) {
            return null;
        }
        ArrayList<BadgeBean> pendingBadgeBeans = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            BadgeBean badgeBean = tabs.get(i).getBadge();
            if (badgeBean != null) {
                // Only status, text and resident are copied into a new bean; any other field keeps
                // its default.
                BadgeBean representBean = new BadgeBean();
                representBean.setStatus(badgeBean.getStatus());
                representBean.setText(badgeBean.getText());
                representBean.setResident(badgeBean.getResident());

                // For example, a tab badge with status 1 and text "new" yields status 2, while
                // null or empty text keeps status 1.
                if (!TextUtils.isEmpty(representBean.getText())) {
                    representBean.setStatus(2);
                }

                pendingBadgeBeans.add(representBean);
            }
        }

        return pendingBadgeBeans;
    }

    /**
     * Each constant's name is the preferences key, so renaming a constant hides data already
     * stored under the old name.
     */
    public enum BadgeType {
        MAIN_TAB // maintab类型的角标
    }
}
