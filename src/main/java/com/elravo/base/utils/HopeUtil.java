/*
 * Maps hobby and partner-preference keys to Chinese display labels, both as fixed JSON object
 * strings and as switch lookups that return a fallback label for unknown keys.
 */
package com.elravo.base.utils;

public class HopeUtil {

    /**
     * JSON text with the same eight key-label pairs that getHobbiesEnum returns; a key added here
     * must also be added to that switch.
     */
    public static final String HOBBIES_ENUM = "{\n" +
            "           \"Sports\":\"健康运动\",\n" +
            "                        \"Party\": \"社交聚会\",\n" +
            "                        \"Food\": \"我是吃货\",\n" +
            "                        \"Movie\": \"看电影\",\n" +
            "                        \"Game\": \"玩游戏\",\n" +
            "                        \"Tour\": \"旅行休闲\",\n" +
            "                        \"Shopping\": \"逛街购物\",\n" +
            "                        \"Others\": \"其他\"\n" +
            "}";

    /**
     * JSON text with the same six pairs as getHopeEnum, to be kept in step with its switch.
     */
    public static final String HOPE_ENUM = "{\n" +
            "       \"LookFace\": \"看脸\",\n" +
            "       \"Interesting\": \"有趣\",\n" +
            "       \"Generous\": \"大方\",\n" +
            "       \"MuchCare\": \"关爱我\",\n" +
            "       \"Feeling\": \"看感觉\",\n" +
            "       \"AnyOne\": \"无所谓\"\n" +
            "    }";


    public static String getHobbiesEnum(String key) {

        String str = "";
        // A null key throws NullPointerException at the switch; an unknown key such as "Reading"
        // falls to default and returns "其他", the same as "Others".
        switch (key) {
            case "Sports":
                str = "健康运动";
                break;
            case "Party":
                str = "社交聚会";
                break;
            case "Food":
                str = "我是吃货";
                break;
            case "Movie":
                str = "看电影";
                break;
            case "Game":
                str = "玩游戏";
                break;
            case "Tour":
                str = "旅行休闲";
                break;
            case "Shopping":
                str = "逛街购物";
                break;
            case "Others":
            default:
                str = "其他";
                break;
        }
        return str;
    }

    public static String getHopeEnum(String key) {

        String str = "";
        // Unknown keys fall to default like "AnyOne", so "Unknown" returns "无所谓"; a null key
        // throws NullPointerException.
        switch (key) {
            case "LookFace":
                str = "看脸";
                break;
            case "Interesting":
                str = "有趣";
                break;
            case "Generous":
                str = "大方";
                break;
            case "MuchCare":
                str = "关爱我";
                break;
            case "Feeling":
                str = "看感觉";
                break;
            case "AnyOne":
            default:
                str = "无所谓";
                break;
        }
        return str;
    }

}
