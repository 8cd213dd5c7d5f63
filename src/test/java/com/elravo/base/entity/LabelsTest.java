/*
 * Checks that IncomeScene.value and HopeUtil map keys to Chinese labels. Unknown keys fall back:
 * "" for income, "无所谓" for hopes and "其他" for hobbies. Plain JUnit, with no Robolectric runner.
 */
package com.elravo.base.entity;

import static org.junit.Assert.assertEquals;

import com.elravo.base.utils.HopeUtil;

import org.junit.Test;

/** The Chinese labels of income ranges, hopes and hobbies. */
public class LabelsTest {

    @Test
    public void incomeSceneGivesLabelOrEmpty() {
        assertEquals("5-10万", IncomeScene.value("B5wA10w"));
        assertEquals("100万以上", IncomeScene.value("OneMillion"));
        assertEquals("", IncomeScene.value("Unknown"));
    }

    @Test
    public void hopeAndHobbyKeysGiveLabelsWithFallbacks() {
        assertEquals("看脸", HopeUtil.getHopeEnum("LookFace"));
        assertEquals("无所谓", HopeUtil.getHopeEnum("Nope"));
        assertEquals("旅行休闲", HopeUtil.getHobbiesEnum("Tour"));
        assertEquals("其他", HopeUtil.getHobbiesEnum("Nope"));
    }
}
