/*
 * Converts between Calendar/Date values and a millisecond count since 1970-01-01, computed from
 * the date and time fields without any time-zone shift. RTCTimeToLong adds up 365-day years, month
 * and day offsets and a leap-day correction. RTCLongToTime reverses this and writes the fields
 * into a Calendar. date2Long and long2Date chain these through CalendarToRTCTime. Both directions
 * use a plain every-fourth-year leap rule, while RTClongToDate, which turns a day count from 1900
 * into a date, applies the full Gregorian rule.
 */
package com.cs.communication.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 封装时间转化的静态方法类
 */
public class RtcTimeConvert {
    
    /**
     * Length of a 365-day year; leap days are added or removed separately through CompensationDay.
     */
    private static long SECONDS_PER_YEAR = 31536000L;
    private static long SECONDS_PER_DAY = 24L * 60L * 60L;
    private static int SECONDS_PER_HOUR = 60 * 60;
    private static int SECONDS_PER_MINUTE = 60;
    /**
     * Days before each month in a non-leap year, indexed by month - 1, so March gives 59.
     */
    private static int[] Rtc_Days_So_Far = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };
    /**
     * Month lengths in seconds for a non-leap year. Rtc_SecondsInMonth2 differs only in February's
     * 29 days, and RTCLongToTime picks a table by the two-digit year mod 4.
     */
    private static long[] Rtc_SecondsInMonth1 = { 31L * 24L * 3600L, 28L * 24L * 3600L, 31L * 24L * 3600L,
            30L * 24L * 3600L, 31L * 24L * 3600L, 30L * 24L * 3600L, 31L * 24L * 3600L, 31L * 24L * 3600L,
            30L * 24L * 3600L, 31L * 24L * 3600L, 30L * 24L * 3600L, 31L * 24L * 3600L };
    private static long[] Rtc_SecondsInMonth2 = { 31L * 24L * 3600L, 29L * 24L * 3600L, 31L * 24L * 3600L,
            30L * 24L * 3600L, 31L * 24L * 3600L, 30L * 24L * 3600L, 31L * 24L * 3600L, 31L * 24L * 3600L,
            30L * 24L * 3600L, 31L * 24L * 3600L, 30L * 24L * 3600L, 31L * 24L * 3600L };

    /**
     * RTC_TimeToLong 函数 作用:将RTC_TIME换成长整形，以便于计算
     */
    public static long RTCTimeToLong(RTCTIME RtcTime) {
        // Two-digit years below 70 count as 2000-2069 and the rest as 1970-1999, so YearDif is the
        // number of whole years since 1970.
        byte BinYear = (byte) (RtcTime.Date.Year % 100);
        int YearDif;
        if (BinYear < 70) {
            YearDif = (int) BinYear + 30;
        } else {
            YearDif = (int) BinYear - 70;
        }
        long Clock = (long) YearDif * SECONDS_PER_YEAR;

        Clock += (long) Rtc_Days_So_Far[((RtcTime.Date.Month) - 1)] * SECONDS_PER_DAY;
        Clock += (long) (((RtcTime.Date.Day) - 1)) * SECONDS_PER_DAY;
        Clock += (long) RtcTime.Time.Hour * (long) SECONDS_PER_HOUR;
        Clock += (long) ((RtcTime.Time.Min) * SECONDS_PER_MINUTE);
        Clock += (long) RtcTime.Time.Sec;

        // Counts leap days since 1970, including the current year's: for 2000 it is (100 / 4) - 17
        // = 8. In January or February of a leap year, that year's Feb 29 is not yet reached, so
        // one day is dropped.
        int CompensationDay = ((YearDif + 70) / 4) - 17;

        if (((RtcTime.Date.Year) % 4 == 0) && (RtcTime.Date.Month) < 3) {
            CompensationDay -= 1;
        }

        Clock += ((long) CompensationDay * SECONDS_PER_DAY);
        // Example: 2000-03-01 00:00:00 gives 30 * 31536000 + 59 * 86400 + 8 * 86400 = 951868800
        // seconds, returned as 951868800000.
        Clock *= 1000;
        return Clock;
    }

    /**
     * RTC_LongToTime 函数 作用:将长整形换成RTC_TIME，以便于计算
     */
    public static void RTCLongToTime(Calendar time, long Clock) {
        RTCTIME RtcTime = new RTCTIME();
        long intSec = 0L;
        int intMin = 0;
        int intHour = 0;
        int intDay = 0;
        int intMonth = 0;
        int intYear = 0;
        int Count;
        int CompensationDay;
        Clock /= 1000;
        // Counts the whole 365-day years elapsed. (Count + 1) / 4 then gives the leap days to
        // remove; a leap year's own Feb 29 is handled by the month table instead.
        Count = (int) (Clock / SECONDS_PER_YEAR);
        CompensationDay = (Count + 1) / 4;
        /**************************************************************************************************/
        Clock -= (long) CompensationDay * SECONDS_PER_DAY;
        /**************************************************************************************************/
        intYear = (int) (Clock / SECONDS_PER_YEAR);
        intYear += 70;
        // Only two digits survive, and the Calendar is later set to 2000 plus this value, so
        // encoded times from 1970-1999 come back as 2070-2099.
        intYear %= 100;
        Clock %= SECONDS_PER_YEAR;

        Count = 0;
        // Subtracts whole months; Count stops at 11, so any time left after November lands in
        // December.
        do {
            if (intYear % 4 == 0) {
                if (Clock < Rtc_SecondsInMonth2[Count]) {
                    break;
                }
                Clock -= Rtc_SecondsInMonth2[Count];
            } else {
                if (Clock < Rtc_SecondsInMonth1[Count]) {
                    break;
                }
                Clock -= Rtc_SecondsInMonth1[Count];
            }
        } while (++Count < 11);
        // Tracing 951868800000: Count is 30 and CompensationDay 7, leaving 60 days in year 0.
        // January's 31 days and leap February's 29 are removed, which gives month 3, day 1, i.e.
        // 2000-03-01.
        intMonth = Count + 1;
        intDay = (int) ((Clock / SECONDS_PER_DAY) + 1);
        Clock %= SECONDS_PER_DAY;
        intHour = (int) (Clock / (long) SECONDS_PER_HOUR);
        Clock %= (long) SECONDS_PER_HOUR;
        intMin = (int) (Clock / (long) SECONDS_PER_MINUTE);
        Clock %= (long) SECONDS_PER_MINUTE;
        intSec = Clock;
        /****************************************************************************
         * 附加
         ****************************************************************************/
        if ((intYear % 4) == 0) {
            if ((intMonth == 12) && (intDay + CompensationDay >= 31)) {
                intDay++;
            }
        }
        /***************************************************************************/
        RtcTime.Date.Year = (byte) intYear;
        RtcTime.Date.Month = (byte) intMonth;
        RtcTime.Date.Day = (byte) intDay;
        RtcTime.Time.Hour = (byte) intHour;
        RtcTime.Time.Min = (byte) intMin;
        RtcTime.Time.Sec = (byte) intSec;
        // The fields are applied in the Calendar's own time zone. set leaves the millisecond field
        // unchanged, so the next line truncates to whole seconds.
        time.set(RtcTime.Date.Year + 2000, RtcTime.Date.Month - 1, RtcTime.Date.Day, RtcTime.Time.Hour,
                RtcTime.Time.Min, RtcTime.Time.Sec);

        time.setTimeInMillis(time.getTime().getTime() / 1000 * 1000);
    }

    private static class TIME {
        public byte Sec;
        public byte Min;
        public byte Hour;
    }

    private static class DATE {
        public byte Day;
        public byte DayOfWeek;
        public byte Month;
        /**
         * Holds the full year from CalendarToRTCTime; RTCTimeToLong reduces it mod 100 itself.
         */
        public int Year;
    }

    /**
     * RTC同步时需要的结构体
     */
    private static class RTCTIME {
        public TIME Time = new TIME();
        public DATE Date = new DATE();
    }

    /**
     * Calendar型时间转换为RTCTIME
     * 
     * @param time
     * @return
     */
    public static RTCTIME CalendarToRTCTime(Calendar time) {
        RTCTIME rtc = new RTCTIME();

        rtc.Date.Day = (byte) time.get(Calendar.DAY_OF_MONTH);
        rtc.Date.DayOfWeek = (byte) (time.get(Calendar.DAY_OF_WEEK));
        // Calendar months are 0-based, RTCTIME months 1-based.
        rtc.Date.Month = (byte) (time.get(Calendar.MONTH) + 1);
        rtc.Date.Year = (short) (time.get(Calendar.YEAR));

        rtc.Time.Hour = (byte) time.get(Calendar.HOUR_OF_DAY);
        rtc.Time.Min = (byte) time.get(Calendar.MINUTE);
        rtc.Time.Sec = (byte) time.get(Calendar.SECOND);

        return rtc;
    }

    /**
     * 将从1900年起计的天数转换为日期
     * 
     * @param Datum
     * @param time
     */
    public static void RTClongToDate(double Datum, Calendar time) {
        int Year = 1900;
        int Month = 1;
        int Day = 0;
        int pYear, pMonth, pDay;
        boolean IsLeap = false;
        boolean Flag = true;
        double Dat = Datum;
        if (Dat > Datum) {
            Dat -= 1;
        }
        // Shifts to a 0-based count. Zero or negative input is forced to 1.0, which after the
        // later clamp still yields 1900-01-01.
        if (Dat > 0) {
            Dat -= 1;
        } else {
            Dat = 1.0;
        }

        while (Flag) {
            // Uses the full Gregorian rule here, so 1900 is not a leap year and 2000 is.
            if ((((Year % 4) == 0) && ((Year % 100) != 0)) || ((Year % 400) == 0)) {
                IsLeap = true;
            } else {
                IsLeap = false;
            }

            if (IsLeap) {
                if (Dat > 366.0) {
                    Year++;
                    Dat = Dat - 366.0;
                } else {
                    Flag = false;
                }
            } else {
                if (Dat > 365.0) {
                    Year++;
                    Dat = Dat - 365.0;
                } else {
                    Flag = false;
                }
            }
        }

        Flag = true;
        while (Flag) {
            if (Month == 1 || Month == 3 || Month == 5 || Month == 7 || Month == 8 || Month == 10 || Month == 12) {
                if (Dat > 31.0) {
                    Month++;
                    Dat = Dat - 31.0;
                } else {
                    Flag = false;
                }
            }

            else if (Month == 4 || Month == 6 || Month == 9 || Month == 11) {
                if (Dat > 30.0) {
                    Month++;
                    Dat = Dat - 30.0;
                } else {
                    Flag = false;
                }
            } else {
                if ((((Year % 4) == 0) && ((Year % 100) != 0)) || ((Year % 400) == 0)) {
                    IsLeap = true;
                } else {
                    IsLeap = false;
                }

                if (IsLeap) {
                    if (Dat > 29.0) {
                        Month++;
                        Dat = Dat - 29.0;
                    } else {
                        Flag = false;
                    }
                } else {
                    if (Dat > 28.0) {
                        Month++;
                        Dat = Dat - 28.0;
                    } else {
                        Flag = false;
                    }
                }
            }
        }
        // Any fraction is dropped. For Datum 61, Dat is 60; removing January's 31 leaves 29, which
        // exceeds 1900's 28-day February and gives March 1. Datum 60 gives February 28.
        Day += (int) Dat;
        pYear = (Year <= 9999) ? Year : 1900;
        pMonth = ((Month >= 1) && (Month <= 12)) ? Month : 1;
        pDay = ((Day >= 1) && (Day <= 31)) ? Day : 1;

        // Only the date fields change; the time-of-day fields keep their previous values.
        time.set(pYear, pMonth - 1, pDay);
    }

    /**
     * long转换成date
     * 
     * @param l
     * @return
     */
    public static Date long2Date(long l) {
        // The GregorianCalendar supplies the default time zone that RTCLongToTime uses.
        Calendar cal = new GregorianCalendar();
        RTCLongToTime(cal, l);
        return cal.getTime();
    }

    /**
     * date转换成long
     * 
     * @param date
     * @return
     */
    public static long date2Long(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        // Reads the Date's fields in the default time zone, the same zone long2Date uses.
        return RTCTimeToLong(CalendarToRTCTime(cal));
    }
}
