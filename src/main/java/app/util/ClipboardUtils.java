/*
 * Reads and writes plain text on the system clipboard; reading returns null when there is no
 * clipboard service, no clip, or no text in the first item.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static String getClipboardText(Context context){
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) return null;
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0){
            // Only the first item of a multi-item clip is read.
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null){
                // non-text clips (e.g. URIs) have no text
                CharSequence text = item.getText();
                if (text != null){
                    return text.toString();
                }
            }
        }
        return null;
    }

    public static void setClipboardText(Context context,String text){
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Writes the text as a plain-text clip with a fixed label, replacing the current primary
        // clip; nothing is written if no clipboard service is available.
        ClipData clip = ClipData.newPlainText("Label",text);
        if(clipboardManager != null){
            clipboardManager.setPrimaryClip(clip);
        }
    }
}
