/*
 * Tests HolidayManager against the client config's holiday modes. HolidayManager.instance keeps
 * its Christmas and April Fools' results until refresh runs, while HITCClientConfig.isFoolsDay
 * follows a mode change at once. Each mode enum's isActive checks today's date against the day it
 * is given. Every test edits the one shared config, so restoreDefaults sets RANGE and DAY again
 * and refreshes after each test.
 */
package ca.midenex.headintheclouds.config;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HolidayManagerTest {

    private final HITCClientConfig.Holiday holiday = HITCClientConfig.get().holiday;

    @AfterEach
    void restoreDefaults() {
        holiday.xmasMode.set(HolidayManager.XmasMode.RANGE);
        holiday.foolsDayMode.set(HolidayManager.FoolsDayMode.DAY);
        // The refresh is needed too, or the cached ALWAYS and NEVER results from the first test
        // would carry into the next.
        HolidayManager.refresh();
    }

    @Test
    void configuredModesTakeEffectOnRefreshOnly() {
        holiday.xmasMode.set(HolidayManager.XmasMode.ALWAYS);
        holiday.foolsDayMode.set(HolidayManager.FoolsDayMode.NEVER);
        HolidayManager.refresh();
        assertTrue(HolidayManager.instance.isXmas());
        assertFalse(HolidayManager.instance.isFoolsDay());
        assertFalse(HITCClientConfig.isFoolsDay());

        holiday.xmasMode.set(HolidayManager.XmasMode.NEVER);
        holiday.foolsDayMode.set(HolidayManager.FoolsDayMode.ALWAYS);
        assertTrue(HolidayManager.instance.isXmas(), "cached until refresh");
        assertTrue(HITCClientConfig.isFoolsDay(), "the config's own check reads the mode directly");
        HolidayManager.refresh();
        assertFalse(HolidayManager.instance.isXmas());
        assertTrue(HolidayManager.instance.isFoolsDay());
    }

    @Test
    void datedModesFollowTheCalendar() {
        // The expected values come from the same clock as isActive, so the test passes on any date
        // but only sees a true result in December or April.
        LocalDate today = LocalDate.now();
        boolean december = today.getMonthValue() == 12, april = today.getMonthValue() == 4;
        int day = today.getDayOfMonth();
        assertEquals(december && day == 25, HolidayManager.XmasMode.DAY.isActive(25));
        // RANGE for day 25 is true from December 17 on and stays true after the 25th. For example,
        // on December 20 it is true while DAY is false.
        assertEquals(december && day >= 17, HolidayManager.XmasMode.RANGE.isActive(25));
        assertEquals(december, HolidayManager.XmasMode.MONTH.isActive(25));
        assertEquals(april && day == 1, HolidayManager.FoolsDayMode.DAY.isActive(1));
        // The fools' RANGE covers April 1 through 8.
        assertEquals(april && day <= 8, HolidayManager.FoolsDayMode.RANGE.isActive(1));
        assertEquals(april, HolidayManager.FoolsDayMode.MONTH.isActive(1));
    }
}
