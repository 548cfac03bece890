/*
 * An immutable category name, the only field that CategoryParser reads.
 */
package com.evmenex.nagpurivideo.models;

public class Category {

    private final String name;

    public Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
