/*
 * Holds one push message both as a row of the Room table message_info and as a Parcelable that can
 * be passed between Android components. Each persisted field becomes a column of the same name,
 * and mId is filled in by SQLite on insert. copyFrom overwrites every field in place from another
 * instance. writeToParcel and the private Parcel constructor must stay in lockstep: they write and
 * read the same eighteen values in the same order, with booleans carried as the ints 1 or 0.
 */
package com.quavafen.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "message_info")
public class MessageInfo implements Parcelable {
    /**
     * With autoGenerate on, Room treats an mId of 0 as unset and lets SQLite assign the next id,
     * so a new message should be inserted with mId left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long mId;
    /**
     * Column names are taken from field names, so renaming this or any other persisted field
     * changes the message_info schema, which then no longer matches the table that
     * AppDatabase_Impl creates and validates.
     */
    private String mServerId;
    private String mIconUrl;
    private String mTitle;
    private String mContent;
    /**
     * Raw timestamp stored as INTEGER NOT NULL; MessageListItem turns it into display text through
     * TimeFormatter.formatMessageTime.
     */
    private long mTime;
    private boolean mHasRead;
    private int mShowType;
    private int mNotifyType;
    private int mResponseType;
    private String mResponseParams;
    private boolean mHasHandle;
    private String mUserId;
    /**
     * Persisted like the other fields, so a selection state set here is saved with the row.
     */
    private boolean mIsSelect;
    private int mNotifyCategory;
    private String mExpireTime;
    private int passThrough;
    private int mClientStat;

    @Ignore
    public static final String MIN_LONG_STRING = String.valueOf(Long.MIN_VALUE);

    public MessageInfo() {
    }

    public long getId() {
        return mId;
    }

    public void setId(long messageId) {
        this.mId = messageId;
    }

    public String getServerId() {
        return mServerId;
    }

    public void setServerId(String serverId) {
        this.mServerId = serverId;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public boolean isHasRead() {
        return mHasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.mHasRead = hasRead;
    }

    public int getShowType() {
        return mShowType;
    }

    public void setShowType(int showType) {
        this.mShowType = showType;
    }

    public int getNotifyType() {
        return mNotifyType;
    }

    public void setNotifyType(int notifyType) {
        this.mNotifyType = notifyType;
    }

    public int getResponseType() {
        return mResponseType;
    }

    public void setResponseType(int responseType) {
        this.mResponseType = responseType;
    }

    public String getResponseParams() {
        return mResponseParams;
    }

    public void setResponseParams(String responseParams) {
        this.mResponseParams = responseParams;
    }

    public boolean isHasHandle() {
        return mHasHandle;
    }

    public void setHasHandle(boolean hasHandle) {
        this.mHasHandle = hasHandle;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public boolean isSelect() {
        return mIsSelect;
    }

    public void setSelect(boolean select) {
        this.mIsSelect = select;
    }

    public int getNotifyCategory() {
        return mNotifyCategory;
    }

    public void setNotifyCategory(int notifyCategory) {
        this.mNotifyCategory = notifyCategory;
    }

    public String getExpireTime() {
        return mExpireTime;
    }

    public void setExpireTime(String expireTime) {
        this.mExpireTime = expireTime;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public int getClientStat() {
        return mClientStat;
    }

    public void setClientStat(int clientStat) {
        this.mClientStat = clientStat;
    }

    /**
     * Copies all eighteen fields, including mId, so afterwards this object stands for the same row
     * as info. A null source returns at once and leaves every field unchanged.
     */
    public void copyFrom(MessageInfo info) {
        if (info == null) {
            return;
        }
        this.mId = info.getId();
        this.mServerId = info.getServerId();
        this.mIconUrl = info.getIconUrl();
        this.mTitle = info.getTitle();
        this.mContent = info.getContent();
        this.mTime = info.getTime();
        this.mHasRead = info.isHasRead();
        this.mShowType = info.getShowType();
        this.mNotifyType = info.getNotifyType();
        this.mResponseType = info.getResponseType();
        this.mResponseParams = info.getResponseParams();
        this.mHasHandle = info.isHasHandle();
        this.mUserId = info.getUserId();
        this.mIsSelect = info.isSelect();
        this.mNotifyCategory = info.getNotifyCategory();
        this.mExpireTime = info.getExpireTime();
        this.passThrough = info.getPassThrough();
        this.mClientStat = info.getClientStat();
    }

    @Override
    public String toString() {
        // Prints only the user id, title, content, notify type and response params; ids, time and
        // flags are left out.
        return "userid:" + mUserId + ", title:" + mTitle + ", content:" + mContent + " ,mNotifyType" + mNotifyType + ",mResponseParams:" + mResponseParams;
    }

    /**
     * 实现Parcelable接口
     */
    public static final Parcelable.Creator<MessageInfo> CREATOR = new Parcelable.Creator<MessageInfo>() {

        @Override
        public MessageInfo createFromParcel(Parcel in) {
            // Delegates to the private Parcel constructor, which reads the values back in the
            // order writeToParcel wrote them.
            return new MessageInfo(in);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }

    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is the parcel format: each value must be read back at the same position
        // by MessageInfo(Parcel). Here mIsSelect is written before mUserId, unlike the order of
        // the field declarations, and the reader follows this order.
        out.writeLong(mId);
        out.writeString(mServerId);
        out.writeString(mIconUrl);
        out.writeString(mTitle);
        out.writeString(mContent);
        out.writeLong(mTime);
        // Parcel has no plain boolean write here, so each flag goes out as 1 for true and 0 for
        // false.
        out.writeInt(mHasRead ? 1 : 0);
        out.writeInt(mShowType);
        out.writeInt(mNotifyType);
        out.writeInt(mResponseType);
        out.writeString(mResponseParams);
        out.writeInt(mHasHandle ? 1 : 0);
        out.writeInt(mIsSelect ? 1 : 0);
        out.writeString(mUserId);
        out.writeInt(mNotifyCategory);
        out.writeString(mExpireTime);
        out.writeInt(passThrough);
        out.writeInt(mClientStat);
    }

    /**
     * Reads the values in exactly the sequence writeToParcel used. Adding a field means adding a
     * write and a read at matching positions in both methods.
     */
    private MessageInfo(Parcel in) {
        mId = in.readLong();
        mServerId = in.readString();
        mIconUrl = in.readString();
        mTitle = in.readString();
        mContent = in.readString();
        mTime = in.readLong();
        // Only 1 reads as true; any other int becomes false.
        mHasRead = in.readInt() == 1;
        mShowType = in.readInt();
        mNotifyType = in.readInt();
        mResponseType = in.readInt();
        mResponseParams = in.readString();
        mHasHandle = in.readInt() == 1;
        mIsSelect = in.readInt() == 1;
        mUserId = in.readString();
        mNotifyCategory= in.readInt();
        mExpireTime = in.readString();
        passThrough = in.readInt();
        mClientStat= in.readInt();
    }
}
