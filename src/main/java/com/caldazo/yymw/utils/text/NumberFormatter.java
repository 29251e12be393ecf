/*
 * Turns a size into display text. FileSizeUtils picks the unit and scaled value, a DecimalFormat
 * pattern formats the value, and the unit label is appended. formatWithDecimals only builds that
 * pattern from a count of decimal places. formatThousands separately shortens counts of a thousand
 * or more to thousands with one decimal place.
 */
package com.caldazo.yymw.utils.text;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import com.caldazo.yymw.utils.filesize.FileSizeUtils;

/**
 * 数字格式化
 */
public class NumberFormatter {

    /**
     * 依据sourceUnit自动转换为适配单位，并且指定格式得到数值和单位组合的信息
     *
     * @param sourceUnit   数值的单位
     * @param fileSize     文件大小
     * @param minUnitSize  转换为适配单位的最小单位
     * @param decimalPoint 保留小数点
     */
    public static String formatWithDecimals(int sourceUnit, double fileSize, int minUnitSize, int
            decimalPoint) {
        String fomatter = "";
        // For example, decimalPoint 2 builds "0.00", while zero or less leaves the pattern empty.
        if (decimalPoint > 0) {
            fomatter += "0.";
            for (int i = 0; i < decimalPoint; i++) {
                fomatter += "0";
            }
        }
        return formatWithPattern(sourceUnit, fileSize, minUnitSize, fomatter);
    }

    /**
     * 依据sourceUnit自动转换为适配单位，并且指定格式得到数值和单位组合的信息
     *
     * @param sourceUnit  数值的单位
     * @param fileSize    文件大小
     * @param minUnitSize 转换为适配单位的最小单位
     * @param pattern     数值显示格式
     */
    public static String formatWithPattern(int sourceUnit, double fileSize, int minUnitSize, String
            pattern) {
        FileSizeUtils.ConvertedSize converted = FileSizeUtils.toBestUnit(sourceUnit, fileSize,
                minUnitSize);
        DecimalFormat format = new DecimalFormat(pattern);
        // For 1536 KB with pattern "0.00", the value 1.5 prints as "1.50" before the label.
        return format.format(converted.getValue().doubleValue()) + converted.getUnitLabel();
    }


    /**
     * 格式化K*1000
     */
    public static String formatThousands(int value) {
        // Values below 1000, including every negative value, are returned unchanged as text.
        if (value / 1000 < 1) {
            return value + "";
        } else {
            // Rounding mode 4 is ROUND_HALF_UP: 1250 gives 1.25, rounded to 1.3, and is returned
            // as "1.3" with no suffix.
            BigDecimal b = new BigDecimal(value / 1000d).setScale(1, 4);
            return b.doubleValue() + "";
        }
    }

}
