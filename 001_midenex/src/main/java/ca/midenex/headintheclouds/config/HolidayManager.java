/*
 * Caches whether the Christmas and April Fools' modes are on, using the modes chosen in the client
 * config and the system calendar. init() asks each chosen mode enum whether it is active for a
 * fixed day: 25 in December and 1 in April. It stores the answers, so the getters return the
 * result of the last init(). Date changes and config edits take effect only after refresh().
 */
package ca.midenex.headintheclouds.config;

import java.util.Calendar;
import java.util.function.Function;

public class HolidayManager {
    
    /**
     * Created when the class loads, and the constructor runs init(), so the client config must be
     * readable by then.
     */
    public static final HolidayManager instance = new HolidayManager();

    protected boolean isXmas;
    protected boolean isFoolsDay;

    public HolidayManager() {
        init();
    }

    private void init() {
        // MONTH from Calendar counts from 0, which is why each test adds 1 before comparing
        // against 12 or 4.
        isXmas = HITCClientConfig.get().holiday.xmasMode.get().isActive(25);
        isFoolsDay = HITCClientConfig.get().holiday.foolsDayMode.get().isActive(1);
    }

    public boolean isXmas() {
        return isXmas;
    }

    public boolean isFoolsDay() {
        return isFoolsDay;
    }

    public static void refresh() {
        instance.init();
    }

    public enum XmasMode {
        DAY(day -> {
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.MONTH) + 1 == 12 && calendar.get(Calendar.DAY_OF_MONTH) == day;
        }),
        RANGE(day -> {
            Calendar calendar = Calendar.getInstance();
            // Gives a window of day ± 8 within December; with day 25 that is the 17th to the 33rd,
            // so in practice December 17–31.
            return calendar.get(Calendar.MONTH) + 1 == 12 
            && calendar.get(Calendar.DAY_OF_MONTH) <= day + 8
            && calendar.get(Calendar.DAY_OF_MONTH) >= day - 8;
        }),
        MONTH(day -> {
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.MONTH) + 1 == 12;
        }),
        ALWAYS(day -> true),
        NEVER(day -> false);

        private Function<Integer,Boolean> dayTest;

        private XmasMode(Function<Integer,Boolean> dayTest) {
            this.dayTest = dayTest;
        }

        public boolean isActive(int day) {
            return this.dayTest.apply(day).booleanValue();
        }
    }

    public enum FoolsDayMode {
        DAY(day -> {
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.MONTH) + 1 == 4 && calendar.get(Calendar.DAY_OF_MONTH) == day;
        }),
        RANGE(day -> {
            Calendar calendar = Calendar.getInstance();
            // Gives a window only from day onward, up to 7 days later; with day 1 that is April
            // 1–8.
            return calendar.get(Calendar.MONTH) + 1 == 4 
            && calendar.get(Calendar.DAY_OF_MONTH) <= day + 7
            && calendar.get(Calendar.DAY_OF_MONTH) >= day;
        }),
        MONTH(day -> {
            Calendar calendar = Calendar.getInstance();
            return calendar.get(Calendar.MONTH) + 1 == 4;
        }),
        ALWAYS(day -> true),
        NEVER(day -> false);

        private Function<Integer,Boolean> dayTest;

        private FoolsDayMode(Function<Integer,Boolean> dayTest) {
            this.dayTest = dayTest;
        }

        public boolean isActive(int day) {
            return this.dayTest.apply(day).booleanValue();
        }
    }
}
