/*
 * Holds, for each of the prefixes dd, fwy, yjy, ywy and zky, a count string, and for every prefix
 * except fwy, an IsCan flag string as well. Each field has a plain getter and setter with no
 * checks, so unset values read as null.
 */
package com.fentevio.daoyan.entity.respose;

public class ProjectProperties {
    /**
     * The IsCan flags are strings rather than booleans, so a caller must compare them as text, and
     * a null flag only means its setter was never called.
     */
    private String ddIsCan;
    private String ddCount;
    /**
     * fwyCount has no matching fwyIsCan field, unlike the other four prefixes, so a loop that
     * handles each prefix the same way must allow for this.
     */
    private String fwyCount;
    private String ywyCount;
    private String yjyIsCan;
    private String yjyCount;
    private String ywyIsCan;
    private String zkyIsCan;
    private String zkyCount;

    public String getZkyIsCan() {
        return zkyIsCan;
    }

    public void setZkyIsCan(String zkyIsCan) {
        this.zkyIsCan = zkyIsCan;
    }

    public String getZkyCount() {
        return zkyCount;
    }

    public void setZkyCount(String zkyCount) {
        this.zkyCount = zkyCount;
    }

    public String getDdIsCan() {
        return ddIsCan;
    }

    public void setDdIsCan(String ddIsCan) {
        this.ddIsCan = ddIsCan;
    }

    public String getDdCount() {
        return ddCount;
    }

    public void setDdCount(String ddCount) {
        this.ddCount = ddCount;
    }

    public String getYjyIsCan() {
        return yjyIsCan;
    }

    public void setYjyIsCan(String yjyIsCan) {
        this.yjyIsCan = yjyIsCan;
    }

    public String getYjyCount() {
        return yjyCount;
    }

    public void setYjyCount(String yjyCount) {
        this.yjyCount = yjyCount;
    }

    public String getFwyCount() {
        return fwyCount;
    }

    public void setFwyCount(String fwyCount) {
        this.fwyCount = fwyCount;
    }

    public String getYwyIsCan() {
        return ywyIsCan;
    }

    public void setYwyIsCan(String ywyIsCan) {
        this.ywyIsCan = ywyIsCan;
    }

    public String getYwyCount() {
        return ywyCount;
    }

    public void setYwyCount(String ywyCount) {
        this.ywyCount = ywyCount;
    }
}
