/*
 * Provides decimal arithmetic and display formatting for numeric strings and doubles, built on
 * BigDecimal and US-locale NumberFormat or DecimalFormat. Most entry points first turn empty or
 * unparsable input into zero through getSafeDouble or getSafeBigDecimal, and many arithmetic
 * helpers catch exceptions and return a fallback such as "0.0" or 0d instead of throwing. Grouped
 * and fixed-digit output funnels into formatValue(double, int, RoundingMode, boolean), trimmed
 * output into beautifulDouble(double, int, RoundingMode), and percent output into a DecimalFormat
 * pattern built per call. Every formatter creates its own NumberFormat for each call, so calls
 * share no formatter state.
 */
package io.garvotix.exchange.utils;

import android.text.TextUtils;

import androidx.room.AppUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public class DecimalUtil {

    /**
     * The leading space separates the number from the unit when formatUSDT sets this as the
     * format's suffix, e.g. "≈1,234.56 USDT".
     */
    private static final String USDT=" USDT";

    /**
     * Fixing the US locale makes '.' the decimal point and ',' the grouping separator whatever the
     * device locale, so output can be joined with "." as formatEffectiveNumber does.
     */
    public static final Locale locale = Locale.US;

    /***************************** 加 ******************************************/

    public static BigDecimal add(String a, String b) {
        // Null or empty operands count as "0", but a non-numeric string throws
        // NumberFormatException because nothing is caught here. The sum keeps the larger operand
        // scale: "1.5" + "2.25" gives 3.75.
        return new BigDecimal(TextUtils.isEmpty(a) ? "0" : a).add(new BigDecimal(TextUtils.isEmpty(b) ? "0" : b));
    }


    /**
     * roundingMode is one of the legacy int BigDecimal.ROUND_* constants. A bad number, or
     * ROUND_UNNECESSARY when rounding is needed, lands in the catch and yields "0.0".
     */
    public static String add(String a, String b, int scale, int roundingMode) {
        try {
            return new BigDecimal(TextUtils.isEmpty(a) ? "0" : a).add(new BigDecimal(TextUtils.isEmpty(b) ? "0" : b))
                    .setScale(scale, roundingMode).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0";
        }
    }


    /**
     * RoundingMode.DOWN truncates toward zero: "1.239" + "0.001" at scale 2 gives "1.24", and
     * "-1.239" + "0" gives "-1.23". toPlainString keeps the result free of exponent notation.
     */
    public static String add(String a, String b, int scale) {
        try {
            return new BigDecimal(TextUtils.isEmpty(a) ? "0" : a).add(new BigDecimal(TextUtils.isEmpty(b) ? "0" : b))
                    .setScale(scale, RoundingMode.DOWN).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0";
        }
    }


    public static Double add(double a, double b) {
        try {
            // BigDecimal.valueOf goes through Double.toString, so 0.1 + 0.2 yields 0.3 instead of
            // 0.30000000000000004. NaN or infinite input makes valueOf throw
            // NumberFormatException, which returns 0.
            return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0d;
        }
    }

    /***************************** 乘 ******************************************/
    public static double mul(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return 0d;
        }
        try {
            // Non-numeric text throws NumberFormatException here and is mapped to 0.
            return new BigDecimal(a).multiply(new BigDecimal(b)).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0d;
        }
    }

    public static double mul(double a, double b) {
        try {
            return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0d;
        }
    }

    public static double mul(double a, double b, int scale) {
        try {
            // The product is truncated before the double conversion: 1.239 × 2 = 2.478 gives 2.47
            // at scale 2.
            return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.DOWN).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0d;
        }
    }

    /**
     * 计算乘积，按指定小数位向下取整，转换String
     *
     * @param a a
     * @param b b
     * @return 乘积 String, 不含逗号分隔符
     */
    public static String mul2Str(String a, String b, int scale) {
        return mul2Str(a, b, scale, RoundingMode.DOWN);
    }

    /**
     * 计算乘积，根据指定的小数位和舍入模式，转换String
     *
     * @param a a
     * @param b b
     * @return 乘积 String, 不含逗号分隔符
     */
    public static String mul2Str(String a, String b, int scale, RoundingMode roundingMode) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            // Empty input returns "0.00", while an unparsable string reaches the catch below and
            // returns "0.0".
            return "0.00"; // 乘积为0，返回0.00
        }
        // stripTrailingZeros runs after setScale, so scale is an upper bound on the decimals
        // shown: "1.5" × "2" at scale 4 is 3.0000, printed as "3".
        try {
            // 计算
            return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(scale, roundingMode).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0";
        }
    }

    /**
     * 计算乘积
     *
     * @param a a
     * @param b b
     * @return 乘积 double
     */
    public static double mul2Double(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return 0d; // 乘积为0
        }
        try {
            // 计算
            return new BigDecimal(a).multiply(new BigDecimal(b)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0d;
        }
    }

    /***************************** 除 ******************************************/

    public static String div(String a, String b, int scale) {
        // Checking the divisor through getSafeDouble sends "0", "0.00", "--" and empty text to
        // "0.0" before BigDecimal.divide can throw. div("1", "4", 4) gives 0.2500, printed as
        // "0.25", and div("10", "3", 4) gives "3.3333".
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b) || getSafeDouble(b) == 0) {
            return "0.0";
        }
        try {
            // 计算
            return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            // Any other failure, such as a non-numeric dividend, is swallowed without logging.
            return "0.0";
        }
    }

    /**
     * Same guards as div but rounded HALF_UP: "2" / "3" at scale 2 gives "0.67" where div gives
     * "0.66".
     */
    public static String divHalfUp(String a, String b, int scale) throws ArithmeticException, NullPointerException {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b) || getSafeDouble(b) == 0) {
            return "0.0";
        }

        try {
            // 计算
            return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0.0";
        }
    }

    public static Double divide(double a, double b, int scale) {
        try {
            // A zero divisor throws ArithmeticException, which is caught and returned as 0. 1 / 3
            // at scale 4 gives 0.3333.
            return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.DOWN).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0d;
        }
    }


    /**
     * Both strings pass through a double first, so digits beyond double precision are lost before
     * dividing, and empty or "--" text becomes 0.
     */
    public static BigDecimal divide(String a, String b) {

        try {
            // The quotient is cut to 16 significant digits, about what the doubles it comes from
            // hold: "1" / "8" gives 0.125 and "10" / "3" gives 3.333333333333333. A zero divisor
            // throws ArithmeticException, which is caught and returned as 0.
            return BigDecimal.valueOf(getSafeDouble(a)).divide(BigDecimal.valueOf(getSafeDouble(b)), new MathContext(16, RoundingMode.DOWN));
        } catch (Exception e) {
            e.printStackTrace();
            return new BigDecimal("0");
        }

    }


    /***************************** 减 ******************************************/
    public static BigDecimal subtract(String a, String b) {
        // Each side goes through getSafeBigDecimal, so subtract("5", "") is 5 and no parse error
        // escapes.
        return getSafeBigDecimal(a).subtract(getSafeBigDecimal(b));
    }


    /***************************** 格式化数据 ******************************************/

    public static BigDecimal getSafeBigDecimal(String value) {
        // Only "- -" is screened as a placeholder; "--" reaches the constructor, fails, prints a
        // stack trace and still yields zero.
        BigDecimal bigDecimal = BigDecimal.valueOf(0);
        if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, "- -")) {
            try {
                return new BigDecimal(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return bigDecimal;
    }

    public static BigDecimal getSafeBigDecimal(double value) {
        // String.valueOf can give text such as "1.0E-5", which the BigDecimal constructor accepts.
        // "NaN" and "Infinity" fail to parse and yield zero.
        return getSafeBigDecimal(String.valueOf(value));
    }

    /**
     * Unlike getSafeBigDecimal, a null value throws NullPointerException inside the try and is
     * caught, so null, empty and non-numeric input all return zero without logging.
     */
    public static BigDecimal toSafeBigDecimal(String value) {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        try {
            return new BigDecimal(value);
        } catch (Exception e) {
        }
        return bigDecimal;
    }


    /**
     * Parsing goes through BigDecimal, so "1e3" gives 1000 and "+2" gives 2. Grouped text like
     * "1,000", surrounding spaces and "NaN" fail to parse and give 0.
     */
    public static double getSafeDouble(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        if (TextUtils.equals(value, "- -") || TextUtils.equals(value, "--")) return 0;
        try {
            return new BigDecimal(value).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 按指定小数位向下截断，并去掉末尾的0
     */
    public static String formatBalanceNoZeroValue(String value, int digits) {
        // Null throws NullPointerException and non-numeric text throws NumberFormatException;
        // neither is caught. "10.0001000000" at 8 digits becomes 10.00010000 and prints as
        // "10.0001".
        value = Objects.requireNonNull(value);
        return new BigDecimal(value).setScale(digits, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }


    public static String formatPercentValue(String value) {
        double data = getSafeDouble(value);
        return formatPercentValue(data);
    }


    /**
     * The input is a fraction, and the '%' in the pattern multiplies it by 100: 0.1234 gives
     * "12.34%" and 0.5 gives "50%". The pattern has no ',' so no grouping is applied, and because
     * it uses '#' trailing zeros are dropped.
     */
    public static String formatPercentValue(double value) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return "--%";
        }
        if (value == 0) {
            return "0%";
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        decimalFormat.applyPattern("##.##%");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }


    /**
     * "##.##"
     *
     * @param value
     * @return
     */
    public static String formatInviteCommissionValue(String value, int scale) {
        // Setting both fraction-digit limits to scale overrides the pattern's two optional
        // decimals, so digits are fixed and truncated: "1.239" at 2 gives "1.23" and "5" gives
        // "5.00". Exact zero returns "0" with no decimals.
        double data = getSafeDouble(value);
        if (data == 0) {
            return "0";
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        decimalFormat.applyPattern("##.##");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        decimalFormat.setMaximumFractionDigits(scale);
        decimalFormat.setMinimumFractionDigits(scale);
        return decimalFormat.format(data);
    }


    /**
     * 格式化百分比，不四舍五入，2位小数
     *
     * @param value
     * @return
     */
    public static String formatPercentValueDown(String value) {

        return formatPercentValueDown(getSafeDouble(value));
    }


    /**
     * 格式化百分比，不四舍五入，2位小数
     *
     * @param value
     * @return
     */
    public static String formatPercentValueDown(double value) {
        // Truncates instead of rounding half up: 0.12349 gives "12.34%". Only an exact 0 takes the
        // "0%" shortcut; tiny values can still format as "0%".
        if ((Double.isInfinite(value) || Double.isNaN(value))) {
            return "--%";
        }
        if (value == 0) {
            return "0%";
        }

        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        decimalFormat.applyPattern("##.##%");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(value);
    }

    public static String formatMarketVolume(String price, String amount) {
        // Multiplies price by amount as a double, then abbreviates the result with a K, M or B
        // suffix.
        return transferVolByKOrM(mul2Double(price, amount));
    }


    /**
     * 格式化小额数值
     *
     * @param value
     * @return
     */
    public static String formatSmallDecimal(double value) {
        // Any nonzero value with absolute value up to 0.01 shows as ±0.01 so a tiny amount never
        // reads as zero, e.g. -0.005 gives "-0.01". Exact 0 falls to formatValue and gives "0.00",
        // and 1234.567 gives "1,234.56".
        String fv = "0.01";
        if (Math.abs(value) <= 0.01 && value != 0) {
            //绝对值不大于0.01时显示为0.01
            fv = value < 0 ? "-0.01" : "0.01";
        } else {
            fv = formatValue(value, 2, RoundingMode.DOWN, true);
        }
        return fv;
    }


    /**
     * 格式化小额数值，且不显示逗号
     *
     * @param value
     * @return
     */
    public static String formatSmallDecimal2(double value) {
        // Same rule without grouping: 1234.567 gives "1234.56".
        if (Math.abs(value) <= 0.01 && value != 0) {
            //绝对值不大于0.01时显示为0.01
            return value < 0 ? "-0.01" : "0.01";
        } else {
            return formatValue(value, 2, RoundingMode.DOWN, false);
        }
    }


    /**
     * The rounding mode only affects values whose absolute value is above 0.01.
     */
    public static String formatSmallDecimal(double value, RoundingMode roundingMode) {
        String fv = "0.01";
        if (Math.abs(value) <= 0.01 && value != 0) {
            //绝对值不大于0.01时显示为0.01
            fv = value < 0 ? "-0.01" : "0.01";
        } else {
            fv = formatValue(value, 2, roundingMode, true);
        }
        return fv;
    }

    public static String effectiveNumber(String value) {
        // Values whose two-decimal truncation is zero, meaning absolute value below 0.01, keep a
        // single significant digit. Dividing by ONE with MathContext(1) rounds half up, so
        // "0.00567" gives "0.006". Values that are still zero after truncation to 9 places, such
        // as "0.0000000005", return "0". Larger values are passed to
        // AppUtils.INSTANCE.formatDecimal with scale 2 and DOWN.
        if (0.00 == getSafeBigDecimal(value).setScale(2, RoundingMode.DOWN).doubleValue()) {
            //小于0.01的数值 只保留第一个有效数字
            if (getSafeBigDecimal(value).setScale(9, RoundingMode.DOWN).doubleValue() == 0) {
                return "0";
            }
            MathContext mathContext = new MathContext(1);
            return getSafeBigDecimal(value).
                    divide(BigDecimal.ONE, mathContext).stripTrailingZeros().toPlainString();

        } else {
            return AppUtils.INSTANCE.formatDecimal(getSafeBigDecimal(value), 2, RoundingMode.DOWN);
        }
    }

    /**
     * 整数部分加千位分隔符，小数部分保留前导0，其后的有效数字按指定位数四舍五入
     */
    public static String formatEffectiveNumber(String value, int scale) {
        // Groups the integer part, keeps the fraction's leading zeros as typed, and rounds the
        // remaining digits half up to scale places. For example, "1234.000456789" at scale 2 keeps
        // "000", rounds 0.456789 to "46" and returns "1,234.00046". Text without '.' goes to
        // formatValue with two truncated decimals, and "5." returns "5" because split drops the
        // empty tail.
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        if (!value.contains(".")) {
            return formatValue(value, 2);
        }
        String[] values = value.split("\\.");
        if (values.length > 0) {
            String integerPart = formatValue(values[0], 0);
            // Input like "-0.5" has integer text "-0", which parses to a zero without sign, so the
            // minus sign is restored here.
            if (values[0].startsWith("-") && !integerPart.startsWith("-")) {
                integerPart = "-" + integerPart;
            }
            if (values.length > 1) {
                String fraction = values[1];
                char[] chars = fraction.toCharArray();
                StringBuilder builder = new StringBuilder();
                int index = 0;
                while (index < chars.length && chars[index] == '0') {
                    builder.append(chars[index]);
                    index++;
                }
                String rest;
                if (index < chars.length) {
                    // beautifulDoubleHalfUp strips trailing zeros, so 0.996 at scale 2 becomes
                    // "1". The leading "0." is removed later when joining.
                    rest = beautifulDoubleHalfUp("0." + fraction.substring(index), scale);
                    if ("1".equals(rest)) {
                        // A rounded "1" carries into the preceding digit.
                        if (index > 0) {
                            // Dropping the last kept zero lets the appended "1" take its place:
                            // "1.00996" at scale 2 keeps "00", rounds to "1", trims the builder to
                            // "0" and returns "1.01".
                            builder.setLength(index - 1);
                        } else {
                            // With no leading zeros the carry moves into the integer, away from
                            // zero: "1.996" at scale 2 becomes "2.0" and "-1.996" becomes "-2.0".
                            BigDecimal carried = values[0].startsWith("-")
                                    ? getSafeBigDecimal(values[0]).subtract(BigDecimal.ONE)
                                    : getSafeBigDecimal(values[0]).add(BigDecimal.ONE);
                            integerPart = formatValue(carried.toPlainString(), 0);
                            rest = "0";
                        }
                    }
                } else {
                    // An all-zero fraction such as "5.000" is kept as typed, giving "5.000".
                    rest = "";
                }
                return integerPart + "." + builder.append(rest.replace("0.", "")).toString();
            }
            return integerPart;
        }
        return "0";
    }


    /**
     * Rounds half up to at most two decimals and drops trailing zeros because the pattern uses
     * '#': 1.5 gives "1.5" and 2.0 gives "2".
     */
    public static String formatStakingBalanceValue(String value) {
        double data = getSafeDouble(value);
        if (data == 0) {
            return "0";
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        decimalFormat.applyPattern("##.##");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(data);
    }


    /**
     * Truncates to a fixed number of digits with grouping: "1234.5678" at 2 gives "1,234.56", and
     * "2.9" at 9 gives "2.900000000".
     */
    public static String formatValue(String value, int digits) {
        double data = getSafeDouble(value);
        return formatValue(data, digits);
    }

    public static String formatValue(double value, int digits) {
        return formatValue(value, digits, RoundingMode.DOWN, true);
    }

    /**
     * RoundingMode.UP rounds away from zero: 1.231 at 2 gives "1.24", followed by a space and the
     * unit.
     */
    public static String formatValueRoundUp(double value, int digits, String unit) {
        return formatValueUseGroup(value, digits, unit, RoundingMode.UP);
    }


    public static String formatValueRoundUp(String value, int digits, String unit) {
        double data = getSafeDouble(value);
        return formatValueUseGroup(data, digits, unit, RoundingMode.UP);
    }


    public static String formatValueHalfUp(double value, int digits, String unit) {
        return formatValueUseGroup(value, digits, unit, RoundingMode.HALF_UP);
    }

    public static String formatValueHalfUp(String value, int digits, String unit) {
        double data = getSafeDouble(value);
        return formatValueUseGroup(data, digits, unit, RoundingMode.HALF_UP);
    }


    /**
     * The result joins number and unit with a space, while the fallback "0.00" + unit does not. A
     * format failure, such as RoundingMode.UNNECESSARY when rounding is needed, throws
     * ArithmeticException and takes the fallback.
     */
    public static String formatValueUseGroup(double value, int digits, String unit, RoundingMode roundingMode) {
        try {
            return formatValue(value, digits, roundingMode, true) + " " + unit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00" + unit;
    }


    /**
     * The unit is appended with no space, which gives percent output like "50.000%".
     */
    public static String formatValueNoGroup(double value, int digits, String unit, RoundingMode roundingMode) {
        try {
            return formatValue(value, digits, roundingMode, false) + unit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00" + unit;
    }


    /**
     * 可用余额显示
     * 大于0但小于最小单位（由digits决定）时显示为最小单位
     *
     * @param value
     * @return
     */
    public static String formatAvailableBalance(String value, int digits) {
        // Nonzero values show at least the smallest unit that digits allows. With digits below 1,
        // any nonzero value up to 1 shows as "1". With digits 4 the unit is "0.0001": 0.00005
        // shows as "0.0001" and 0.05 as "0.0500". Values from 0.1 up are truncated without
        // grouping: 12345.678 at 2 gives "12345.67".
        double data = getSafeDouble(value);
        if (data == 0) return "0";
        if (data <= 1 && digits < 1) {
            return "1";
        }

        if (!(data >= 1 / (Math.pow(10, 1))) && digits >= 1) {
            //小于0.1
            StringBuffer stringBuffer = new StringBuffer("0.");
            for (int i = 0; i < digits - 1; i++) {
                stringBuffer.append("0");
            }
            stringBuffer.append("1");
            //小于最小单位时返回最小单位
            if (data < DecimalUtil.getSafeDouble(stringBuffer.toString())) {
                return stringBuffer.toString();
            } else {
                return formatValue(data, digits, RoundingMode.DOWN, false);
            }

        } else {
            return formatValue(data, digits, RoundingMode.DOWN, false);

        }
    }

    /**
     * 格式化数值，isGroup为true时使用千位分隔符
     *
     * @param value
     * @param digits
     * @param roundingMode
     * @return
     */
    public static String formatValue(double value, int digits, RoundingMode roundingMode, boolean isGroup) {
        // BigDecimal.valueOf rounds the double's decimal text rather than its binary value, so
        // 1.005 with HALF_UP at 2 gives "1.01". NaN or infinite input throws NumberFormatException
        // here; formatValueUseGroup and formatValueNoGroup catch it, while other callers do not.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        NumberFormat numberFormat = NumberFormat.getInstance(locale);
        numberFormat.setMaximumFractionDigits(digits);
        numberFormat.setMinimumFractionDigits(digits);
        numberFormat.setGroupingUsed(isGroup);
        numberFormat.setRoundingMode(roundingMode);
        return numberFormat.format(bigDecimal);
    }

    /**
     * 格式化交易量
     *
     * @param value
     * @return 逢千转为K，逢百万转为M，逢十亿转为B
     */
    public static String transferVolByKOrM(double value) {
        return transferVol(value);
    }


    /**
     * @param value
     * @return
     */
    public static String transThousands(double value) {
        // Whole number with grouping, truncated: 1234567.89 gives "1,234,567".
        return formatValue(value, 0);

    }

    public static String transferVol(double value) {
        // Each branch divides by its unit and rounds half up to at most three decimals: 1234567
        // gives "1.235M" and 1500 gives "1.5K". Below 1000, including every negative value, the
        // number keeps exactly three decimals, grouped, with the NumberFormat's default rounding:
        // 12.5 gives "12.500" and -5000 gives "-5,000.000".
        if (value >= 1000000000) {
            return BigDecimal.valueOf(value / 1000000000).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "B";
        } else if (value >= 1000000) {
            return BigDecimal.valueOf(value / 1000000).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "M";
        } else if (value >= 1000) {
            return BigDecimal.valueOf(value / 1000).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "K";
        } else {
            BigDecimal bigDecimal = BigDecimal.valueOf(value);
            NumberFormat numberFormat = NumberFormat.getInstance(locale);
            numberFormat.setMinimumFractionDigits(3);
            numberFormat.setMaximumFractionDigits(3);
            return numberFormat.format(bigDecimal);
        }

    }


    /**
     * 格式化
     *
     * @param value
     * @param digits 小数位
     * @param mode
     * @return
     */
    public static String scaleDouble(double value, int digits, RoundingMode mode) {
        // Zero and infinities return "0". Trailing zeros are kept, so 2.3 at 2 gives "2.30", and
        // 2.345 with HALF_UP gives "2.35".
        if (value != 0 && !Double.isInfinite(value)) {
            return BigDecimal.valueOf(value).setScale(digits, mode).toPlainString();
        } else {
            return "0";
        }


    }


    public static String formatUSDT(String value, String rate) {
        return formatUSDT(getSafeDouble(value), getSafeDouble(rate), "≈", USDT);
    }

    public static String formatUSDT(double value, double rate, String separator, String unit) {
        StringBuffer stringBuffer = new StringBuffer();
        // A zero value or a zero rate skips the multiplication: "≈0.00 USDT" for the one-unit
        // form.
        if (value == 0 || rate == 0) {
            stringBuffer.append(separator).append("0.00").append(unit);
            return stringBuffer.toString();
        }
        try {
            // If the product cannot be formatted, the code falls through to the "--" placeholder
            // below.
            double result = BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(rate)).doubleValue();
            return formatUSDT(result, separator, unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stringBuffer.append(separator).append("--").append(unit);
        return stringBuffer.toString();

    }

    public static String formatUSDT(double value, String separator, String unit) {
        StringBuffer stringBuffer = new StringBuffer();
        if (value == 0) {
            stringBuffer.append(separator).append("0.00").append(unit);
            return stringBuffer.toString();
        }
        // A nonzero amount of at most 0.01 in absolute value is clamped to ±0.01; exact zero was
        // handled above.
        if (Math.abs(value) <= 0.01) {
            return stringBuffer.append(separator).append(value < 0 ? "-0.01" : "0.01").append(unit).toString();
        } else {
            BigDecimal bigDecimal = BigDecimal.valueOf(value);
            DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(locale);
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setGroupingSize(3);
            // Setting the unit as both suffixes places it right after the digits for either sign:
            // 1234.567 gives "≈1,234.56 USDT" and -2.5 gives "≈-2.50 USDT".
            numberFormat.setPositiveSuffix(unit);
            numberFormat.setNegativeSuffix(unit);
            //保留2位数
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            String vs = numberFormat.format(bigDecimal);
            stringBuffer.append(separator).append(vs);
            return stringBuffer.toString();
        }
    }


    /**
     * @param value
     * @param digits
     * @return
     */
    public static String addDot(String value, int digits) {
        return formatValue(value, digits);
    }

    /**
     * @param open 开盘价
     * @param last 最新价
     * @return 获取24小时涨幅比
     */
    public static double getH24ChangeValue(String open, String last) {
        // Returns the percent change from open to last, truncated to two decimals. For open 100
        // and last 105 the double math gives 5.000000000000004, which becomes 5.0. For last 95 it
        // gives -5.000000000000004, which truncates toward zero to -5.0. A missing or non-positive
        // price returns 0.
        if (TextUtils.isEmpty(open) || TextUtils.isEmpty(last)) return 0;
        double openValue = DecimalUtil.getSafeDouble(open);
        double value = DecimalUtil.getSafeDouble(last);
        if (openValue <= 0 || value <= 0) {
            return 0;
        }
        double a = (value / openValue - 1) * 100;
        return BigDecimal.valueOf(a).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    /**
     * @param value
     * @return
     */
    @Deprecated
    public static String addDot(String value) {
        return formatValue(value, 4);
    }

    public static String formatNoZeroValue(String value) {
        // Null throws NullPointerException, while unparsable text becomes "0". toPlainString keeps
        // "100" from printing as "1E+2" after stripTrailingZeros: "1.2300" gives "1.23".
        Objects.requireNonNull(value);
        return getSafeBigDecimal(value).stripTrailingZeros().toPlainString();
    }


    private static Pattern pattern = Pattern.compile("-?[0-9]*.[0-9]*E[0-9]*");


    public static String getFormatInteger(int value) {
        // Pads to at least two digits: 5 gives "05" and 123 gives "123".
        DecimalFormat df = new DecimalFormat("00");
        return df.format(value);
    }


    public static String format2f(double value) {
        // The value is already in percent units; it is only rounded to two decimals and given a
        // "%": 3.14159 gives "3.14%".
        return String.format(locale, "%.2f", value) + "%";
    }


    public static String formatEstAprValue(String value) {
        double data = getSafeDouble(value);
        return formatEstAprValue(data);
    }

    /**
     * The "0.00%" pattern multiplies by 100 and always shows two decimals: 0.05 gives "5.00%".
     */
    public static String formatEstAprValue(double value) {
        if (value == 0) {
            return "0.00%";
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        decimalFormat.applyPattern("0.00%");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }


    /**
     * 按日复利计算年化收益率
     *
     * @param estApr 年化利率
     * @return
     */
    public static String calCompoundEstApr(String estApr) {
        // Computes daily compounding as (1 + apr/365)^365 - 1, with the daily rate truncated to 15
        // places. For "0.1" this is about 0.10515 before formatDecimal trims it to 4 places.
        // Non-numeric text throws NumberFormatException because nothing is caught.
        if (TextUtils.isEmpty(estApr)) {
            return "0";
        }
        BigDecimal bigDecimal = new BigDecimal(estApr).
                divide(new BigDecimal("365"), 15, RoundingMode.DOWN)
                .add(new BigDecimal("1"))
                .pow(365).subtract(new BigDecimal("1"));
        return AppUtils.INSTANCE.formatDecimal(bigDecimal, 4, RoundingMode.DOWN);
    }


    /**
     * 按日复利计算预计收益
     *
     * @param estApr      年化利率
     * @param totalVolume 数量
     * @return
     */
    public static String calCompoundEstAprReward(String estApr, String totalVolume) {
        if (TextUtils.isEmpty(totalVolume)) {
            totalVolume = "0";
        }
        // The reward is the compound rate times the volume, truncated to 8 places with trailing
        // zeros dropped; an empty volume makes it "0".
        return beautifulDouble(mulForBigDecimal(calCompoundEstApr(estApr), totalVolume).toPlainString(), 8);
    }


    public static BigDecimal mulForBigDecimal(String a, String b) {
        // The product is exact, with no rounding, and unparsable operands count as zero through
        // getSafeBigDecimal.
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return new BigDecimal(0); // 乘积为0
        }
        // 计算
        return getSafeBigDecimal(a).multiply(getSafeBigDecimal(b));
    }


    public static String formatFeeVolumeValue(String value) {
        double data = getSafeDouble(value);
        // Passing an empty unit through formatValueHalfUp leaves a trailing space: "1234.567"
        // gives "1,234.57 ".
        return formatValueHalfUp(data, 2, "");
    }


    public static String formatFeeBTMXValue(String value) {
        double data = getSafeDouble(value);
        if (data == 0) {
            return "0";
        }
        // Rounds half up to a whole number, so 2.5 gives "3". This DecimalFormat is built with the
        // default locale, not the US locale field.
        DecimalFormat decimalFormat = new DecimalFormat("##");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(data);
    }


    public static String formatFeeScheduleValue(String value) {
        double data = getSafeDouble(value);
        if (data == 0) {
            return "0%";
        }
        // Converts a fraction to a percent with three fixed decimals: "0.5" gives "50.000%".
        return formatValueNoGroup(data * 100, 3, "%", RoundingMode.HALF_UP);
    }

    public static String formatFeeScheduleFuturesValue(String value) {
        double data = getSafeDouble(value);
        if (data == 0) {
            return "0%";
        }
        // Four fixed decimals: "0.5" gives "50.0000%".
        return formatValueNoGroup(data * 100, 4, "%", RoundingMode.HALF_UP);
    }


    /**
     * Truncates and groups, then adds a space and the unit; the two-argument form passes "" and so
     * ends with a space.
     */
    public static String formatMarginValue(double value, int digits, String unit) {
        return formatValueUseGroup(value, digits, unit, RoundingMode.DOWN);
    }

    public static String formatMarginValue(String value, int digits, String unit) {
        return formatMarginValue(getSafeDouble(value), digits, unit);
    }

    public static String formatMarginValue(String value, int digits) {
        return formatMarginValue(value, digits, "");
    }

    /**
     * 获取小数位数
     *
     * @param data1 数值
     * @return
     */
    public static int getScaleLength(String data1) {
        // Counts the characters after the first '.', trailing zeros included: "1.2300" gives 4.
        // "1." gives 0 because split drops the empty tail, and exponent text like "1e-5" gives 0.
        if (TextUtils.isEmpty(data1)) return 0;
        if (!data1.contains(".")) return 0;
        String[] data = data1.split("\\.");
        if (data.length > 1) {
            return data[1].length();
        }
        return 0;
    }

    /**
     * 获取两个数值中较大的小数位数
     */
    public static int getMaxScaleLength(String data1, String data2) {
        int data1Scale = getScaleLength(data1);
        int data2Scale = getScaleLength(data2);
        // Returns the larger of the two counts: "1.5" and "2.125" give 3.
        return data1Scale - data2Scale < 0 ? data2Scale : data1Scale;
    }


    public static boolean isGreaterThanZero(String value) {
        boolean greater = false;
        // Unlike getSafeDouble, surrounding spaces are trimmed, so " 5 " counts as positive. Null,
        // blank and non-numeric text give false.
        if (value != null && !value.trim().isEmpty()) {
            try {
                if (new BigDecimal(value.trim()).compareTo(BigDecimal.ZERO) > 0) {
                    greater = true;
                }
            } catch (NumberFormatException e) {
                // 非数字视为不大于0
            }
        }
        return greater;
    }


    public static String useGroup(BigDecimal value) {
        // Uses NumberFormat defaults of at most three decimals with HALF_EVEN: 1234.56789 gives
        // "1,234.568".
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(true);
        return numberFormat.format(value);
    }


    public static String beautifulDouble(String a, int scale) {
        return beautifulDouble(DecimalUtil.getSafeDouble(a), scale);
    }

    public static String beautifulDouble(double a, int scale) {
        // A negative scale is clamped to 0 and NaN is screened here, because the three-argument
        // form only screens zero and infinity.
        if (scale < 0) {
            scale = 0;
        }

        if (Double.isInfinite(a)) {
            return "-Infinite";
        }
        if (Double.isNaN(a)) {
            return "-Nan";
        }

        // Truncates and drops trailing zeros: 1.23456789 at 4 gives "1.2345" and 2.50 gives "2.5".
        return beautifulDouble(a, scale, RoundingMode.DOWN);
    }


    public static String beautifulDoubleDown(double a, int scale) {

        return beautifulDouble(a, scale, RoundingMode.DOWN);
    }


    public static String beautifulDoubleUp(double a, int scale) {

        return beautifulDouble(a, scale, RoundingMode.UP);
    }

    public static String beautifulDoubleHalfUp(double a, int scale) {

        return beautifulDouble(a, scale, RoundingMode.HALF_UP);
    }
    public static String beautifulDoubleHalfUp(String a, int scale) {

        return beautifulDoubleHalfUp(getSafeDouble(a), scale);
    }

    /*
    * 按指定模式截断小数位并去除尾0
    * */
    public static String beautifulDouble(double a, int scale, RoundingMode mode) {
        if (a == 0 || Double.isInfinite(a)) {
            return "0";
        }
        // With UP, 1.231 at 2 gives "1.24"; with HALF_UP, 0.996 at 2 gives "1".
        return BigDecimal.valueOf(a).setScale(scale, mode).stripTrailingZeros().toPlainString();
    }


    /**
     * 以'.'切分整数和小数部分，仅对整数部分加千位分隔符
     *
     * @param value
     * @return
     */
    public static String formatThousands(String value) {
        // Only the integer part is grouped, through transThousands; the fraction text is kept
        // exactly as typed: "-1234567.8900" gives "-1,234,567.8900".
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        if (!value.contains(".")) {
            return transThousands(DecimalUtil.getSafeDouble(value));
        } else {
            String[] values = value.split("\\.");
            String formattedValue;
            if (values.length > 0) {
                formattedValue = transThousands(DecimalUtil.getSafeDouble(values[0]));
                // The "-0" integer text of values like "-0.5" loses its sign when parsed, so the
                // sign is restored here.
                if (values[0].startsWith("-") && !formattedValue.startsWith("-")) {
                    formattedValue = "-" + formattedValue;
                }
                if (values.length > 1) {
                    formattedValue += "." + values[1];
                }
            } else {
                return "0";
            }
            return formattedValue;
        }
    }


    public static void main(String[] args) {
        // Prints truncated samples; this line gives "1222221323310.00013131".
        System.out.println(formatBalanceNoZeroValue("1222221323310.00013131310001", 8));
        System.out.println(formatBalanceNoZeroValue("120.010017722310", 8));
        System.out.println(formatBalanceNoZeroValue("10.0001000000", 8));
        System.out.println(formatValue("2.9", 9));

    }

    private static void testUp(String b) {
        BigDecimal bigDecimal = new BigDecimal(b);
        // Rounds away from zero at four places: "1.23401" prints "1.2341".
        System.out.println(bigDecimal.setScale(4, BigDecimal.ROUND_UP).toPlainString());

    }


    /**
     * 按指定小数位格式化
     *
     * @param value
     * @return
     */
    public static String formatStakingBalanceValue(String value, int scale) {
        // Fixed decimal count rounded half up: "2.5" at 3 gives "2.500", and zero returns "0".
        double data = getSafeDouble(value);
        if (data == 0) {
            return "0";
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(locale);
        decimalFormat.applyPattern("##.##");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat.setMaximumFractionDigits(scale);
        decimalFormat.setMinimumFractionDigits(scale);
        return decimalFormat.format(data);
    }

    /**
     * Converts a fraction to a percent with four fixed decimals: 0.0001 gives "0.0100%". Exact
     * zero returns "0%" instead of "0.0000%".
     */
    public static String formatFundingRate(String value) {

        double data = getSafeDouble(value);
        if (data == 0) {
            return "0%";
        }

        NumberFormat percent = NumberFormat.getInstance(Locale.US);
        DecimalFormat df1 = (DecimalFormat) percent;
        df1.applyPattern("0.0000%");
        return df1.format(data);
    }
}
