/*
 * Enumerates income brackets, each pairing an id string equal to its constant name with a Chinese
 * label; value(String) maps an id back to that label.
 */
package com.elravo.base.entity;

/**
 *
 * 收益场景类型
 */
public enum IncomeScene {
    /**
     *
     * 5万以下
     */
    Within5w("Within5w", "5万以下"),

    /**
     *
     * 5万到10万
     */
    B5wA10w("B5wA10w","5-10万"),
    /**
     *
     * 10万到20万
     */
    B10wA20w("B10wA20w","10-20万"),
    /**
     *
     * 20万到50万
     */
    B20wA50w("B20wA50w","20-50万"),
    /**
     *
     * 50万到100万
     */
    B50wA100w("B50wA100w","50-100万"),
    /**
     *
     * 100万以上
     */
    OneMillion("OneMillion","100万以上");

    private String name;
    //中文名称
    private String value;

    /**
     * 根据id获取中文名字
     * @param id
     * @return
     */
    public static String value(String id) {
        // Matching is against literal ids, so any other case or spelling falls through; a null id
        // throws NullPointerException, since a switch on a String calls hashCode.
        switch (id) {
            case "Within5w":
                return IncomeScene.Within5w.getValue();
            case "B5wA10w":
                return IncomeScene.B5wA10w.getValue();
            case "B10wA20w":
                return IncomeScene.B10wA20w.getValue();
            case "B20wA50w":
                return IncomeScene.B20wA50w.getValue();
            case "B50wA100w":
                return IncomeScene.B50wA100w.getValue();
            case "OneMillion":
                return IncomeScene.OneMillion.getValue();
        }
        // Unknown ids yield an empty string rather than null, e.g. value("X") returns "".
        return "";
    }

    IncomeScene(String name, String value) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Each enum constant is one shared instance, so this changes the label everywhere it is read,
     * including the result of value(String).
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
