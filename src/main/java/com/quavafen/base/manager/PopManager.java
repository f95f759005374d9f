/*
 * Singleton queue of pop items. addPopInfos caches image files on a background thread, puts the
 * batch at the front of the queue and posts "pop_show". showPop moves one matching item into
 * mCurrentPop, takes it off the queue and posts its action on "POP_FRAGEMENT". No other item is
 * chosen until closePop clears the current one.
 */
package com.quavafen.base.manager;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.quavafen.base.bean.PopInfo;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.FileUtil;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.base.utils.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PopManager {
	
	/**
	 * volatile is required for the double-checked locking in getInstance.
	 */
	private static volatile PopManager mInstance;

	private List<PopInfo> mPopList;
	
	private PopInfo mCurrentPop;

	public static PopManager getInstance(){
		if (mInstance == null) {
			synchronized (PopManager.class) {
				if (mInstance == null) {
					mInstance = new PopManager();
				}
			}
		}
		return mInstance;
	}

	private PopManager(){
		mPopList = new ArrayList<PopInfo>();
	}

	/**
	 * A null or empty list does nothing. Only IMAGE items (case-insensitive) whose page ends in
	 * .jpg, .png or .gif are downloaded, saved under the last path segment, so "a/b/banner.png"
	 * becomes banner.png. A file that already exists is not fetched again. A failed download is
	 * printed, but its item is still queued.
	 */
	public void addPopInfos(final List<PopInfo> list){
		if(list != null && list.size() > 0){
			new Thread(new Runnable() {
				@Override
				public void run() {
					for(PopInfo p : list){
						String popType = p.getPopType();
						if(popType != null && popType.equalsIgnoreCase("IMAGE")){
							String url = p.getPage();
							if(url != null && (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif"))){
								String[] split = url.split("/");
								String fileName = split[split.length - 1];
								try {
									File path = new File(FileUtil.SDCARD_PATH + fileName);
									if(!path.exists()){
										File file = Glide.with(ContextUtil.get().getContext()).downloadOnly().load(url).submit().get();
										FileInputStream is = new FileInputStream(file);
										FileUtil.copyToFile(is, new File(FileUtil.SDCARD_PATH + fileName));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					// The batch goes in front of older items and is announced only after every
					// download has finished or failed.
					mPopList.addAll(0, list);
					LiveDataBus.get().with("pop_show").postValue(null);
				}
			}).start();
		}
	}
	
	public boolean isShowPop(){
		if(mCurrentPop != null){
			return true;
		}else{
			return false;
		}
	}
	
	public void closePop(){
		mCurrentPop = null;
	}
	
	/**
	 * Picks the first queued item whose code is "search" or equals code. An item that needs login
	 * is skipped while access_token is empty and stays queued for a later call.
	 */
	public synchronized void showPop(String code){
		if(mCurrentPop == null) {
			if (mPopList != null && mPopList.size() > 0) {
				Iterator<PopInfo> it = mPopList.iterator();
				while (it.hasNext()) {
					PopInfo nextPop = it.next();
					if (nextPop.getCode().equals("search") || nextPop.getCode().equals(code)) {
						if (nextPop.getAction().isMustLogin()) {
							PreferencesManager manager = PreferencesManager.getAccountPrivatePreference(ContextUtil.get().getContext());
							String access_token = manager.getString("access_token", "");
							if (!TextUtils.isEmpty(access_token)) {
								mCurrentPop = nextPop;
								it.remove();
								break;
							}
						} else {
							mCurrentPop = nextPop;
							it.remove();
							break;
						}
					}
				}
				if (mCurrentPop != null) {
					try {
						// The runnable reads mCurrentPop when it runs, so a closePop before then
						// would leave it null.
						ThreadUtils.runInUIThread(new Runnable() {
							@Override
							public void run() {
								LiveDataBus.get().with("POP_FRAGEMENT").postValue(mCurrentPop.getAction());
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
