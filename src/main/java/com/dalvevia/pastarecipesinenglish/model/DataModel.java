/*
 * Serializable so a whole ArrayList of recipes can travel as one Intent extra, as the tests do
 * with "data". Every field, the id included, is a String. There are no setters, and the empty
 * constructor leaves every field null, which marks an ad placeholder row.
 */
package com.dalvevia.pastarecipesinenglish.model;

import java.io.Serializable;

/**
 * One recipe row. The no-arg constructor makes an empty item, used as an ad placeholder row.
 */
public class DataModel implements Serializable {

    private String id, name, content, method, image, time;

    public DataModel() {
    }

    public DataModel(String id, String name, String content, String method, String image, String time) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.method = method;
        this.image = image;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getMethod() {
        return method;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }
}
