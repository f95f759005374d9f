/*
 * A shared singleton that turns a record's ContentValues into bytes, using the field list of a
 * DatEntry from dataCache found by table name or by id. While dataCache is null, both lookups
 * return null.
 */
package com.cm.base.infoc.base;

import android.content.ContentValues;

import com.cm.base.infoc.model.DatEntry;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import util.DatMap;

/**
 * Serialises a record by its table's field list: table id (u16 LE), then each field in order, little
 * endian: byte 1, short 2, int 4, long 8 bytes, string as u16 length + UTF-8. A missing value is 0 or
 * "". A field named "lang" with no value takes the current locale, read again by reset().
 */
final class DataFormatter {

    private static final DataFormatter INSTANCE = new DataFormatter();

    DatMap<String, DatEntry> dataCache;
    private String lang = Locale.getDefault().toString();

    static DataFormatter getInstance() {
        return INSTANCE;
    }

    /**
     * Call this after a locale change. Otherwise lang keeps the locale read when the class loaded.
     */
    void reset() {
        lang = Locale.getDefault().toString();
    }

    /** Null when the table is unknown. */
    byte[] format(String table, ContentValues values) {
        DatEntry entry = dataCache == null || table == null ? null : dataCache.get(table);
        return entry == null ? null : write(entry, values);
    }

    byte[] formatById(int id, ContentValues values) {
        // A linear scan over all tables. If two tables share an id, the first one the iteration
        // reaches wins.
        if (dataCache != null) {
            for (DatEntry entry : dataCache.values()) {
                if (entry.id == id) {
                    return write(entry, values);
                }
            }
        }
        return null;
    }

    private byte[] write(DatEntry entry, ContentValues values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For example, id 300 (0x012C) writes 2C 01; any bits above the low 16 are dropped.
        little(out, entry.id, 2);
        for (DatEntry.Field field : entry.fields) {
            Object value = values == null ? null : values.get(field.name);
            // Only a missing or null value falls back to the locale. Any value given for lang,
            // even "", is written as given.
            if (value == null && "lang".equals(field.name)) {
                value = lang;
            }
            switch (field.type) {
                case "byte":
                    little(out, number(value), 1);
                    break;
                case "short":
                    little(out, number(value), 2);
                    break;
                case "int":
                    little(out, number(value), 4);
                    break;
                case "long":
                    little(out, number(value), 8);
                    break;
                // Any other type name, "string" or not, is written as text. For example, "ab"
                // becomes 02 00 61 62.
                default:
                    byte[] text = (value == null ? "" : String.valueOf(value)).getBytes(StandardCharsets.UTF_8);
                    // Text longer than 65535 UTF-8 bytes is cut at that count, which can split a
                    // multi-byte character.
                    int len = Math.min(text.length, 0xffff);
                    little(out, len, 2);
                    out.write(text, 0, len);
                    break;
            }
        }
        return out.toByteArray();
    }

    /**
     * For example, 7 gives 7, true gives 1, " 42 " gives 42, and "4.2" or null give 0.
     */
    private static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Writes the low bytes of value, least significant first. For example, 300 written as one byte
     * becomes 0x2C.
     */
    private static void little(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (value >> (8 * i)) & 0xff);
        }
    }
}
