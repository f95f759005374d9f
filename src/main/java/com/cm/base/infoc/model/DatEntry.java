/*
 * DatLoader builds these and DataFormatter reads them. The id becomes a record's two-byte header,
 * and fields fix the order and width of each value written.
 */
package com.cm.base.infoc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of the kfmt.dat format table: its id, name and fields in write order.
 */
public class DatEntry {
    public final int id;
    public final String name;
    /**
     * The reference is final but the list is mutable: the loader appends fields after
     * construction.
     */
    public final List<Field> fields = new ArrayList<>();

    public DatEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static final class Field {
        public final String name;
        /** "byte", "short", "int", "long" or "string". */
        public final String type;

        public Field(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }
}
