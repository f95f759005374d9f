/*
 * Fills dataMap, keyed by table name, from the given stream or else from the app's asset file. A
 * read or parse error is logged and ends the load, keeping the tables read so far.
 */
package com.cm.base.infoc.base;

import android.content.Context;

import com.cm.base.infoc.model.DatEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import util.DatMap;
import util.InfocLog;

/**
 * Reads the kfmt.dat format table: one table a line, "<id> <name> <field>:<type> ...", with '#'
 * comments. Without a stream it opens the app's assets/kfmt.dat.
 */
final class DatLoader {

    final DatMap<String, DatEntry> dataMap = new DatMap<>();

    DatLoader(Context context, InputStream datStream) {
        InputStream in = datStream;
        try {
            if (in == null) {
                in = context.getAssets().open("kfmt.dat");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // For example, "12 visit uid:int page" gives table 12, "visit", with uid as int
                // and page as string by default.
                String[] parts = line.split("\\s+");
                // A line with fewer than two parts, or a non-numeric id, throws here. The catch
                // below then stops the whole load.
                DatEntry entry = new DatEntry(Integer.parseInt(parts[0]), parts[1]);
                for (int i = 2; i < parts.length; i++) {
                    String[] field = parts[i].split(":");
                    entry.fields.add(new DatEntry.Field(field[0], field.length > 1 ? field[1] : "string"));
                }
                dataMap.put(entry.name, entry);
            }
        } catch (IOException | RuntimeException e) {
            InfocLog.error("kfmt.dat 读取失败：" + e.getMessage());
        } finally {
            // Closes only a stream opened here; a stream passed in by the caller is left for the
            // caller to close.
            if (in != null && in != datStream) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
