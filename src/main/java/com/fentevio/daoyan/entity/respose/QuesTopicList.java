/*
 * Holds one topic as string fields for its ids, number, name, type, image, value, hint, links and
 * selection limits, plus three nested lists of option and topic objects. Each field has a plain
 * getter and setter with no checks. QuesTopicInfo's pageList holds instances of this class, and
 * the topicOptionArray list of each topic holds QsTopicOptionArray entries, whose isChecked flags
 * sit alongside this topic's selection limits.
 */
package com.fentevio.daoyan.entity.respose;

import java.util.ArrayList;

public class QuesTopicList {

    private String commodityID;
    private String topicID;
    /**
     * topicNumber is text, so sorting topics by it as strings would put "10" before "2"; numeric
     * order needs parsing.
     */
    private String topicNumber;
    private String topicName;
    private String topicType;
    private String topicTypeOption;
    private String topicIMG;
    private String topicValue;
    /**
     * A string flag, like the isRequired field on each QsTopicOptionArray, and the two are set
     * independently of each other.
     */
    private String isRequired;
    /**
     * topicHref and topicHrefToPage are kept exactly as given, and nothing here resolves them to
     * another topic.
     */
    private String topicHref;
    private String topicHrefToPage;
    private String topicHint;
    /**
     * minSelect and maxSelect are strings, so a caller counting checked options must parse them
     * first; with "1" and "3", two checked options fall inside the range.
     */
    private String minSelect;
    private String maxSelect;

    /**
     * Each of the three lists stays null until its setter runs, so callers that iterate them must
     * handle null as well as empty, and the getters return the lists themselves.
     */
    private ArrayList<TopicAcOptionArray> topicAcOptionArray;
    /**
     * Holds the QsTopicOptionArray entries of this topic, and their isChecked flags are what a
     * caller counts against minSelect and maxSelect.
     */
    private ArrayList<QsTopicOptionArray> topicOptionArray;
    private ArrayList<SurveyTopicArray> surveyTopicArray;

    public String getCommodityID() {
        return commodityID;
    }

    public void setCommodityID(String commodityID) {
        this.commodityID = commodityID;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getTopicNumber() {
        return topicNumber;
    }

    public void setTopicNumber(String topicNumber) {
        this.topicNumber = topicNumber;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getTopicTypeOption() {
        return topicTypeOption;
    }

    public void setTopicTypeOption(String topicTypeOption) {
        this.topicTypeOption = topicTypeOption;
    }

    public String getTopicIMG() {
        return topicIMG;
    }

    public void setTopicIMG(String topicIMG) {
        this.topicIMG = topicIMG;
    }

    public String getTopicValue() {
        return topicValue;
    }

    public void setTopicValue(String topicValue) {
        this.topicValue = topicValue;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getTopicHref() {
        return topicHref;
    }

    public void setTopicHref(String topicHref) {
        this.topicHref = topicHref;
    }

    public String getTopicHrefToPage() {
        return topicHrefToPage;
    }

    public void setTopicHrefToPage(String topicHrefToPage) {
        this.topicHrefToPage = topicHrefToPage;
    }

    public ArrayList<TopicAcOptionArray> getTopicAcOptionArray() {
        return topicAcOptionArray;
    }

    public void setTopicAcOptionArray(ArrayList<TopicAcOptionArray> topicAcOptionArray) {
        this.topicAcOptionArray = topicAcOptionArray;
    }

    public String getTopicHint() {
        return topicHint;
    }

    public void setTopicHint(String topicHint) {
        this.topicHint = topicHint;
    }

    public String getMinSelect() {
        return minSelect;
    }

    public void setMinSelect(String minSelect) {
        this.minSelect = minSelect;
    }

    public String getMaxSelect() {
        return maxSelect;
    }

    public void setMaxSelect(String maxSelect) {
        this.maxSelect = maxSelect;
    }

    public ArrayList<SurveyTopicArray> getSurveyTopicArray() {
        return surveyTopicArray;
    }

    public void setSurveyTopicArray(ArrayList<SurveyTopicArray> surveyTopicArray) {
        this.surveyTopicArray = surveyTopicArray;
    }

    public ArrayList<QsTopicOptionArray> getTopicOptionArray() {
        return topicOptionArray;
    }

    public void setTopicOptionArray(ArrayList<QsTopicOptionArray> topicOptionArray) {
        this.topicOptionArray = topicOptionArray;
    }
}
