/*
 * Does decimal arithmetic and display formatting on numbers held as strings, such as text typed
 * into input fields. The arithmetic methods first map null, empty text or a lone "-", "." or "+"
 * to "0", then parse with BigDecimal and fall back to zero on a NumberFormatException, so partly
 * typed input never throws. toBigDecimal, formatWithDecimals, formatThousands and isGreater parse
 * more directly and can throw on other text. Results come back as a double, as a plain string from
 * toPlainString with no exponent, or as DecimalFormat text with trailing zeros dropped. Helpers
 * such as deduct and getStorageRate chain the plain-string operations and format once at the end.
 */
package com.project.buxiaosheng.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * 加法精度运算
     *
     * @param num1:被加数
     * @param num2:加数
     * @return num1+num2
     */
    public static double addToDouble(String num1, String num2) {
        // TextUtils.isEmpty also treats null as empty; these single characters are what a user has
        // typed when starting a number, and BigDecimal would reject them.
        if (TextUtils.isEmpty(num1) || num1.equals("-") || num1.equals(".") || num1.equals("+"))
            num1 = "0";
        if (TextUtils.isEmpty(num2) || num2.equals("-") || num2.equals(".") || num2.equals("+"))
            num2 = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        // Any other text BigDecimal rejects, such as "1.2.3" or "12a", also counts as zero, so the
        // sum does not fail.
        try {
            bigDecimal1 = new BigDecimal(num1);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(num2);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        // The sum is exact before conversion: "0.1" plus "0.2" gives exactly 0.3 and then the
        // double 0.3, whereas adding the two doubles gives 0.30000000000000004.
        return bigDecimal1.add(bigDecimal2).doubleValue();
    }

    /**
     * 加法精度运算
     *
     * @param num1:被加数
     * @param num2:加数
     * @return num1+num2
     */
    public static String addPlain(String num1, String num2) {
        if (TextUtils.isEmpty(num1) || num1.equals("-") || num1.equals(".") || num1.equals("+"))
            num1 = "0";
        if (TextUtils.isEmpty(num2) || num2.equals("-") || num2.equals(".") || num2.equals("+"))
            num2 = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(num1);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(num2);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        // toPlainString keeps the exact scale without an exponent: "1.50" plus "2" gives "3.50",
        // and "1E+3" plus "0" gives "1000".
        return bigDecimal1.add(bigDecimal2).toPlainString();
    }

    /**
     * 加法精度运算
     *
     * @param num1:被加数
     * @param num2:加数
     * @param scale:精度
     * @return num1+num2
     */
    public static String addScaled(String num1, String num2, int scale) {
        if (TextUtils.isEmpty(num1) || num1.equals("-") || num1.equals(".") || num1.equals("+"))
            num1 = "0";
        if (TextUtils.isEmpty(num2) || num2.equals("-") || num2.equals(".") || num2.equals("+"))
            num2 = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(num1);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(num2);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }

        BigDecimal add = bigDecimal1.add(bigDecimal2);
        // The pattern is "#." followed by scale '#' marks, so scale 2 gives "#.##"; DecimalFormat
        // then prints at most scale decimals and drops trailing zeros.
        StringBuilder sb = new StringBuilder("#.");
        for (int i = 0; i < scale; i++) {
            sb.append("#");
        }
        DecimalFormat df = new DecimalFormat(sb.toString());
        // Rounds half up before formatting: "1.005" plus "0" at scale 2 becomes 1.01 and prints
        // "1.01", while "2.50" prints "2.5".
        return df.format(add.setScale(scale, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * 减法精度运算
     *
     * @param minuend:被减数
     * @param subtrahend:减数
     * @return minuend-subtrahend，正数前加上正号
     */
    public static String deduct(String minuend, String subtrahend) {
        // Subtracts exactly, then formats to at most two decimals. "+" is added only for a
        // strictly positive result: ("10","7.456") gives "2.544" and then "+2.54". A negative
        // result keeps DecimalFormat's own "-", and zero prints "0".
        String price = subtractPlain(minuend, subtrahend);
        double priceNum = toDouble(price);
        if (priceNum > 0) {
            price = formatTwoDecimals(price);
            price = "+" + price;
        } else {
            price = formatTwoDecimals(price);
        }
        return price;
    }

    /**
     * 除法精度运算
     *
     * @param dividend 被除数
     * @param divisor 除数
     * @return dividend除以divisor
     */
    public static double divideAsDouble(String dividend,String divisor) {
        if (TextUtils.isEmpty(dividend) || dividend.equals("-") || dividend.equals(".") || dividend.equals("+"))
            dividend = "0";
        if (TextUtils.isEmpty(divisor) || divisor.equals("-") || divisor.equals(".") || divisor.equals("+"))
            divisor = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(dividend);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(divisor);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        // A zero divisor, including empty or unparsable text that became zero, returns 0 instead
        // of letting divide throw ArithmeticException.
        if (bigDecimal2.doubleValue() == 0) {
            return 0;
        }
        MathContext mathContext = MathContext.DECIMAL64;
        // DECIMAL64 caps the quotient at 16 significant digits with half-even rounding, so a
        // non-terminating result such as 1/3 completes instead of throwing.
        return bigDecimal1.divide(bigDecimal2,mathContext).doubleValue();
    }

    /**
     * 除法精度运算
     *
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale 小数保留位数
     * @return dividend除以divisor
     */
    public static String divideTruncated(String dividend, String divisor, int scale) {
        if (TextUtils.isEmpty(dividend) || dividend.equals("-") || dividend.equals(".") || dividend.equals("+"))
            dividend = "0";
        if (TextUtils.isEmpty(divisor) || divisor.equals("-") || divisor.equals(".") || divisor.equals("+"))
            divisor = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(dividend);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(divisor);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        if (bigDecimal2.doubleValue() == 0) {
            return "0";
        }
        MathContext mathContext = MathContext.DECIMAL64;
        // Decimals are cut, not rounded: "2"/"3" gives "0.6666666666666667", and scale 2 keeps
        // "0.66".
        String div = bigDecimal1.divide(bigDecimal2, mathContext).toPlainString();
        int num = 0;
        int index = div.indexOf(".");
        // A quotient with no '.' is whole, so num stays 0 and nothing is cut; "10"/"4" at scale 3
        // stays "2.5" because it already has fewer decimals.
        if(index >= 0) {
            num = div.length() - index - 1;
        }
        if(index >= 0 && num > scale) {
            div = div.substring(0,index + scale + 1);
        }
        return div;
    }

    /**
     * 除法精度运算
     *
     * @param dividend 被除数
     * @param divisor 除数
     * @return dividend除以divisor
     */
    public static String dividePlain(String dividend, String divisor) {
        if (TextUtils.isEmpty(dividend) || dividend.equals("-") || dividend.equals(".") || dividend.equals("+"))
            dividend = "0";
        if (TextUtils.isEmpty(divisor) || divisor.equals("-") || divisor.equals(".") || divisor.equals("+"))
            divisor = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(dividend);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(divisor);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        if (bigDecimal2.doubleValue() == 0) {
            return "0";
        }
        MathContext mathContext = MathContext.DECIMAL64;
        // The plain 16-significant-digit quotient: "1"/"8" gives "0.125" and "2"/"3" gives
        // "0.6666666666666667"; a zero divisor gives "0".
        return bigDecimal1.divide(bigDecimal2, mathContext).toPlainString();
    }

    /**
     * 除法精度运算
     *
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale 小数位数
     * @return dividend除以divisor
     */
    public static String divide(String dividend, String divisor, int scale) {
        if (TextUtils.isEmpty(dividend) || dividend.equals("-") || dividend.equals(".") || dividend.equals("+"))
            dividend = "0";
        // Here an empty or lone-sign divisor returns "0" at once, rather than becoming zero and
        // reaching the zero check below.
        if (TextUtils.isEmpty(divisor) || divisor.equals("-") || divisor.equals(".") || divisor.equals("+"))
            return "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(dividend);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(divisor);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        if (bigDecimal2.doubleValue() == 0) {
            return "0";
        }

        StringBuilder sb = new StringBuilder("#.");
        for (int i = 0;i < scale;i++) {
            sb.append("#");
        }
        DecimalFormat df = new DecimalFormat(sb.toString());
        // The rounding happens inside the division at the given scale: "10"/"3" at scale 2 gives
        // 3.33 and prints "3.33", and "10"/"4" at scale 1 prints "2.5".
        return df.format(bigDecimal1.divide(bigDecimal2, scale, BigDecimal.ROUND_HALF_UP));
    }

    public static BigDecimal toBigDecimal(String number) {
        if (TextUtils.isEmpty(number)) number = "0";
        if (number.equals("-") || number.equals("+") || number.equals(".")) {
            number = "0";
        }
        // Only null, empty and lone-sign text become zero; other text such as "abc" throws
        // NumberFormatException to the caller.
        return new BigDecimal(number);
    }

    /**
     * 按位数截取小数，不四舍五入
     */
    public static String formatTruncated(int scale,String number) {
        if(TextUtils.isEmpty(number) || number.equals(".") || number.equals("-") || number.equals("+")) {
            number = "0";
        }
        StringBuilder sb = new StringBuilder("##,###.");
        for (int i = 0; i < scale;i++) {
            sb.append("#");
        }
        // The input string is cut rather than reformatted: scale 2 on "1234.5678" returns
        // "1234.56" with no separators, and text with no '.' or with few decimals comes back
        // unchanged.
        int index = number.indexOf(".");
        if(index >= 0 && (number.length() - index - 1) > scale) {
            number = number.substring(0,index + scale + 1);
        }
        return number;
    }

    public static double toDouble(String number) {
        String number1 = "0";
        try {
            if (TextUtils.isEmpty(number) || number.equals("-") || number.equals(".") || number.equals("+"))
                number = "0";
            // Goes through a parsed BigDecimal so any unparsable text gives 0.0: "12a" gives 0.0,
            // and "1e2" gives 100.0.
            number1 = new BigDecimal(number).toPlainString();
        } catch (NumberFormatException e) {
            number1 = "0";
        }
        return new BigDecimal(number1 + "").doubleValue();
    }

    public static String formatMoney(String number) {
        return formatMoneyWithSign(number, false);
    }

    public static String formatMoneyWithSign(String number, boolean showSign) {
        double num = toDouble(number);
        StringBuilder sb = new StringBuilder();
        // With showSign the sign becomes a literal prefix of the pattern and the absolute value is
        // formatted: "-1234.567" gives "-1,234.57", "5" gives "+5", and zero gets no sign.
        if (showSign) {
            if (num > 0) sb.append("+");
            else if (num < 0) sb.append("-");
        }
        sb.append("##,###.##");
        DecimalFormat df = new DecimalFormat(sb.toString());
        // Without showSign, DecimalFormat writes any minus sign itself; both forms round half-even
        // to two decimals and group by thousands.
        return df.format(showSign ? Math.abs(num) : num);
    }

    public static String formatDouble(double number) {
        String format = "#.##";
        try {
            // Goes through the double's decimal text. NaN and the infinities make BigDecimal
            // throw, so they return "0"; 1234.5 prints "1234.5" without grouping.
            String num = number + "";
            BigDecimal bd = new BigDecimal(num);
            double num1 = bd.doubleValue();
            DecimalFormat df = new DecimalFormat(format);
            return df.format(num1);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatTwoDecimals(String number) {
        String format = "#.##";
        try {
            // The raw text is parsed with no lone-sign mapping, so null, empty or invalid text
            // returns "0". The pattern keeps at most two decimals with half-even rounding and,
            // having no '0' digit, drops the leading zero below one: "3.14159" gives "3.14" and
            // "0.5" gives ".5".
            BigDecimal bd = new BigDecimal(number);
            double num1 = bd.doubleValue();
            DecimalFormat df = new DecimalFormat(format);
            return df.format(num1);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatWithDecimals(int scale, String number) {
        if(TextUtils.isEmpty(number) || number.equals(".") || number.equals("-") || number.equals("+")) {
            number = "0";
        }
        StringBuilder sb = new StringBuilder("#.");
        for (int i = 0; i < scale;i++) {
            sb.append("#");
        }
        DecimalFormat df = new DecimalFormat(sb.toString());
        // Formats the exact BigDecimal with half-even rounding: at scale 2, "2.345" gives "2.34"
        // and "2.355" gives "2.36". Invalid text other than a lone sign throws.
        return df.format(new BigDecimal(number));
    }

    public static String toPlainString(String number) {
        try {
            // Expands exponent notation, so "1.5E+3" gives "1500"; only a NumberFormatException is
            // caught, so null input still throws.
            return new BigDecimal(number).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static boolean isGreater(String num1,String num2) {
        // Both strings are parsed directly, so empty, null or non-numeric text throws. The
        // comparison is on doubles, so values that differ only beyond double precision compare as
        // equal.
        return new BigDecimal(num1).doubleValue() > new BigDecimal(num2).doubleValue();
    }

    /**
     * 乘法精度运算 不四舍五入
     *
     * @param multiplicand 被乘数
     * @param multiplier 乘数
     * @param scale 小数保留位数
     * @return multiplicand*multiplier
     */
    public static String multiplyTruncated(String multiplicand,String multiplier,int scale) {
        if (TextUtils.isEmpty(multiplicand) || multiplicand.equals("-") || multiplicand.equals(".") || multiplicand.equals("+"))
            multiplicand = "0";
        if (TextUtils.isEmpty(multiplier) || multiplier.equals("-") || multiplier.equals(".") || multiplier.equals("+"))
            multiplier = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(multiplicand);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(multiplier);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        // The plain product keeps the sum of the operands' scales, and the cut does not round:
        // "1.25"×"1.5" is "1.875", which becomes "1.87" at scale 2; "1.50"×"2.0" is "3.000", which
        // becomes "3.00" and keeps its trailing zero.
        String mulStr = bigDecimal1.multiply(bigDecimal2).toPlainString();
        int index = mulStr.indexOf(".");
        int length = 0;
        if(index >= 0) {
            length = mulStr.length() - index - 1;
        }
        if(index >= 0 && length > scale) {
            mulStr = mulStr.substring(0,index + scale + 1);
        }
        return mulStr;
    }

    /**
     * 乘法运算
     *
     * @return num1*num2, unrounded
     */
    public static String multiply(int num1, String num2) {
        // Converts the int to text and delegates, so 2 × "1.50" gives "3.00" with the exact
        // product scale.
        return multiplyPlain(String.valueOf(num1), num2);
    }

    /**
     * 乘法精度运算
     *
     * @param num1:被乘数
     * @param num2:乘数
     * @return num1*num2
     */
    public static String multiplyPlain(String num1, String num2) {
        if (TextUtils.isEmpty(num1) || num1.equals("-") || num1.equals(".") || num1.equals("+"))
            num1 = "0";
        if (TextUtils.isEmpty(num2) || num2.equals("-") || num2.equals(".") || num2.equals("+"))
            num2 = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(num1);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(num2);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        // The product's scale is the sum of the operands' scales, so "1.5"×"2.00" gives "3.000".
        return bigDecimal1.multiply(bigDecimal2).toPlainString();
    }

    /**
     * 乘法精度运算
     *
     * @param num1:被乘数
     * @param num2:乘数
     * @param scale:精度
     * @return num1*num2
     */
    public static String multiply(String num1, String num2, int scale) {
        if (TextUtils.isEmpty(num1) || num1.equals("-") || num1.equals(".") || num1.equals("+"))
            num1 = "0";
        if (TextUtils.isEmpty(num2) || num2.equals("-") || num2.equals(".") || num2.equals("+"))
            num2 = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(num1);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(num2);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        StringBuilder sb = new StringBuilder("#.");
        for (int i = 0; i < scale; i++) {
            sb.append("#");
        }
        DecimalFormat df = new DecimalFormat(sb.toString());
        // Rounds half up, then DecimalFormat drops trailing zeros: "1.25"×"1.5" at scale 2 becomes
        // 1.88 and prints "1.88", while "2"×"2.5" becomes 5.00 and prints "5".
        return df.format(bigDecimal1.multiply(bigDecimal2).setScale(scale, BigDecimal.ROUND_HALF_UP));
    }

    public static String formatThousands(String number) {
        if(TextUtils.isEmpty(number)) {
            number = "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");
        toBigDecimal(number);
        // Groups by thousands with at most two half-even decimals: "1234567.891" gives
        // "1,234,567.89". Text BigDecimal rejects throws.
        return decimalFormat.format(toBigDecimal(number).doubleValue());
    }

    /**
     * 减法精度运算
     *
     * @param num1:被减数
     * @param num2:减数
     * @return num1-num2
     */
    public static double subtractAsDouble(String num1, String num2) {
        if (TextUtils.isEmpty(num1) || num1.equals("-") || num1.equals(".") || num1.equals("+"))
            num1 = "0";
        if (TextUtils.isEmpty(num2) || num2.equals("-") || num2.equals(".") || num2.equals("+"))
            num2 = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(num1);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(num2);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        // Subtracts exactly before converting: "1" minus "0.9" is exactly 0.1, not the
        // 0.09999999999999998 that double subtraction gives.
        return bigDecimal1.subtract(bigDecimal2).doubleValue();
    }

    /**
     * 减法精度运算
     *
     * @param num1:被减数
     * @param num2:减数
     * @return num1-num2
     */
    public static String subtractPlain(String num1, String num2) {
        if (TextUtils.isEmpty(num1) || num1.equals("-") || num1.equals(".") || num1.equals("+"))
            num1 = "0";
        if (TextUtils.isEmpty(num2) || num2.equals("-") || num2.equals(".") || num2.equals("+"))
            num2 = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(num1);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(num2);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        // Keeps the exact scale: "1.10" minus "0.1" gives "1.00", and "5" minus "" gives "5".
        return bigDecimal1.subtract(bigDecimal2).toPlainString();
    }

    /**
     * 减法精度运算
     *
     * @param num1:被减数
     * @param num2:减数
     * @param scale:精度
     * @return num1-num2
     */
    public static String subtractScaled(String num1, String num2, int scale) {
        if (TextUtils.isEmpty(num1) || num1.equals("-") || num1.equals(".") || num1.equals("+"))
            num1 = "0";
        if (TextUtils.isEmpty(num2) || num2.equals("-") || num2.equals(".") || num2.equals("+"))
            num2 = "0";
        BigDecimal bigDecimal1,bigDecimal2;
        try {
            bigDecimal1 = new BigDecimal(num1);
        } catch (NumberFormatException e) {
            bigDecimal1 = new BigDecimal("0");
        }
        try {
            bigDecimal2 = new BigDecimal(num2);
        } catch (NumberFormatException e) {
            bigDecimal2 = new BigDecimal("0");
        }
        StringBuilder sb = new StringBuilder("#.");
        for (int i = 0; i < scale; i++) {
            sb.append("#");
        }
        DecimalFormat df = new DecimalFormat(sb.toString());
        // "3" minus "1.005" is 1.995, which rounds half up to 2.00 at scale 2 and prints "2".
        return df.format(bigDecimal1.subtract(bigDecimal2).setScale(scale, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * 入库率：number占needTotal的百分比
     *
     * @param number 已入库数量
     * @param needTotal 需求量
     * @return number/needTotal*100，最多两位小数，带%
     */
    public static String getStorageRate(String number, String needTotal) {
        // Traced for "3" of "8": dividePlain gives "0.375", ×"100" gives "37.500", formatting
        // gives "37.5", and the result is "37.5%". For "1" of "3" the result is "33.33%". A zero
        // or empty total gives "0%".
        return formatTwoDecimals(multiplyPlain(dividePlain(number, needTotal), "100")) + "%";
    }
}
