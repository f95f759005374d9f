/*
 * A text view that applies the font named by the sdhTypeFace attribute. Each asset path is loaded
 * once with Typeface.createFromAsset and cached in a static map shared by all instances, so later
 * views that name the same path reuse that Typeface.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;

import com.quavafen.base.R;

public class SdhFontTextView extends AppCompatTextView {


    /**
     * A raw map from asset path to Typeface; it is static, so entries last as long as the class
     * does.
     */
    private static ArrayMap arrayMap = new ArrayMap();

    public SdhFontTextView(Context context) {
        // Delegates with null attrs; then no attribute value is read and no font is set.
        this(context,null);
    }

    public SdhFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.SdhFontView);
        String typeface=typedArray.getString(R.styleable.SdhFontView_sdhTypeFace);
        if (typeface!=null){
            // Null, empty or whitespace-only names are skipped; any other name is loaded only if
            // it is not yet cached.
            if (typeface.length()>0&&typeface.trim().length()>0){
                if (arrayMap.get(typeface)==null){
                    Typeface mType= Typeface.createFromAsset(context.getAssets(),typeface);
                    arrayMap.put(typeface,mType);
                }
            }
        }
        // A null name finds nothing, because no null key is ever stored.
        if (arrayMap.get(typeface)!=null){
            Typeface tf =(Typeface) arrayMap.get(typeface);
            setTypeface(tf);
        }
        // The TypedArray is recycled after its value has been read.
        typedArray.recycle();
    }



}
