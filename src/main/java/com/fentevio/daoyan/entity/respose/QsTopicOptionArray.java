/*
 * Holds one option of a topic as ids, a number, a label, an image, limits and several flags kept
 * as strings, plus a boolean isChecked and a nested list of CheckArray items. Instances are the
 * items of the topicOptionArray list in QuesTopicList. Every field has a plain getter and setter
 * with no checks, so values stay null, or false for isChecked, until they are set.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

public class QsTopicOptionArray {

    private String topicID;
    private String topicOptionID;
    private String optionNumber;
    private String variable;
    private String optionIMG;
    private String topicOptionName;
    private String isRequired;
    /**
     * minStr and maxStr are strings, so a range check needs both parsed; with "1" and "5", a value
     * of 3 passes only after conversion, because comparing them as text would put "10" before "5".
     */
    private String minStr;
    private String maxStr;
    /**
     * isWrite and writeType are stored as independent strings, and setting one does not check or
     * change the other.
     */
    private String isWrite;
    private String writeType;
    private String optionValue;
    /**
     * Another flag held as a string, so its value is tested by text comparison.
     */
    private String isEnd;
    /**
     * The only field that is not a String; it defaults to false and is read through isChecked and
     * written through setChecked, following the naming style for boolean accessors.
     */
    private boolean isChecked;
    /**
     * Null until setCheckArray is called, and the getter returns the list itself, so edits made
     * through it change this option.
     */
    private ArrayList<CheckArray> checkArray;
    private String topicOptionValue;
    /**
     * Stored as text, and nothing here checks that it names an existing topic.
     */
    private String hrefTopicNumber;

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getTopicOptionID() {
        return topicOptionID;
    }

    public void setTopicOptionID(String topicOptionID) {
        this.topicOptionID = topicOptionID;
    }

    public String getOptionNumber() {
        return optionNumber;
    }

    public void setOptionNumber(String optionNumber) {
        this.optionNumber = optionNumber;
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    public String getOptionIMG() {
        return optionIMG;
    }

    public void setOptionIMG(String optionIMG) {
        this.optionIMG = optionIMG;
    }

    public String getTopicOptionName() {
        return topicOptionName;
    }

    public void setTopicOptionName(String topicOptionName) {
        this.topicOptionName = topicOptionName;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getMinStr() {
        return minStr;
    }

    public void setMinStr(String minStr) {
        this.minStr = minStr;
    }

    public String getMaxStr() {
        return maxStr;
    }

    public void setMaxStr(String maxStr) {
        this.maxStr = maxStr;
    }

    public String getIsWrite() {
        return isWrite;
    }

    public void setIsWrite(String isWrite) {
        this.isWrite = isWrite;
    }

    public ArrayList<CheckArray> getCheckArray() {
        return checkArray;
    }

    public void setCheckArray(ArrayList<CheckArray> checkArray) {
        this.checkArray = checkArray;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getTopicOptionValue() {
        return topicOptionValue;
    }

    public String getHrefTopicNumber() {
        return hrefTopicNumber;
    }

    public void setHrefTopicNumber(String hrefTopicNumber) {
        this.hrefTopicNumber = hrefTopicNumber;
    }

    public void setTopicOptionValue(String topicOptionValue) {
        this.topicOptionValue = topicOptionValue;
    }

    public String getWriteType() {
        return writeType;
    }

    public void setWriteType(String writeType) {
        this.writeType = writeType;
    }


    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked, so the field name isChecked is not shadowed and needs no
     * this. prefix.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
