/*
 * Converts sizes between byte, KB, MB, GB, TB and PB. Each unit constant is the power of 1024 it
 * stands for, so moving between units scales by 1024 raised to their difference. toBestUnit builds
 * on convertUnit: it normalises to bytes, picks the largest unit up to TB that the value reaches,
 * and raises it to a requested minimum. It returns the scaled value and that unit in a
 * ConvertedSize, whose label is looked up in UNIT_LABELS by unit.
 */
package com.caldazo.yymw.utils.filesize;

import java.math.BigDecimal;

/**
 * 文件大小单位换算
 */
public class FileSizeUtils {
    /**
     * 字节单位
     */
    public static int UNIT_BYTE = 0;
    /**
     * Kb单位
     */
    public static int UNIT_KB = 1;
    /**
     * Mb单位
     */
    public static int UNIT_MB = 2;
    /**
     * Gb单位
     */
    public static int UNIT_GB = 3;
    /**
     * Tb单位
     */
    public static int UNIT_TB = 4;
    /**
     * Pb单位
     */
    public static int UNIT_PB = 5;

    public static String[] UNIT_LABELS = {"", "", "", "", ""};

    /**
     * 文件大小单位换算
     *
     * @param sourceUnit 待换算的单位
     * @param targetUnit 目标单位
     * @param value      数值
     */
    public static BigDecimal convertUnit(int sourceUnit, int targetUnit, double value) {
        BigDecimal decimal = BigDecimal.valueOf(value);
        // For example, MB to KB gives 1024^1, and KB to GB gives 1024^2.
        BigDecimal index = BigDecimal.valueOf(1024l).pow(Math.abs(sourceUnit - targetUnit));
        if (targetUnit > sourceUnit) {
            // Dividing by a power of 1024 always ends in a finite decimal, so divide without a
            // MathContext does not throw here.
            decimal = decimal.divide(index);
        } else if (targetUnit < sourceUnit) {
            // For example, 3 MB to KB is 3 × 1024 = 3072.
            decimal = decimal.multiply(index);
        } else {
            decimal = new BigDecimal(value);
        }
        return decimal;
    }

    /**
     * 适配单位
     *
     * @param sourceUnit  待换算的单位
     * @param fileSize    数值
     * @param minUnitSize 最小展示单位
     */
    public static ConvertedSize toBestUnit(int sourceUnit, double fileSize, int minUnitSize) {
        ConvertedSize converted;
        // A zero or negative size reports 0 in the minimum unit without any conversion.
        if (fileSize <= 0) {
            converted = new ConvertedSize(BigDecimal.valueOf(0), minUnitSize);
        } else {
            BigDecimal byteSize = convertUnit(sourceUnit, UNIT_BYTE, fileSize);
            int unit;
            double sizeValue = byteSize.doubleValue();
            BigDecimal base = BigDecimal.valueOf(1024);
            // For example, 1536 KB becomes 1572864 bytes, which is at least 1024^2 but below
            // 1024^3, so MB is chosen.
            if (sizeValue < base.pow(UNIT_KB).doubleValue()) {
                unit = UNIT_BYTE;
            } else if (sizeValue < base.pow(UNIT_MB).doubleValue()) {
                unit = UNIT_KB;
            } else if (sizeValue < base.pow(UNIT_GB).doubleValue()) {
                unit = UNIT_MB;
            } else if (sizeValue < base.pow(UNIT_TB).doubleValue()) {
                unit = UNIT_GB;
            } else {
                unit = UNIT_TB;
            }

            // A minimum above the picked unit gives a smaller number, e.g. 512 bytes with a
            // minimum of KB becomes 0.5 KB.
            if (unit < minUnitSize) {
                unit = minUnitSize;
            }

            // Continuing the example, 1572864 bytes to MB divides by 1024^2 and gives 1.5.
            converted = new ConvertedSize(convertUnit(UNIT_BYTE, unit, byteSize.doubleValue()),
                    unit);
        }
        return converted;
    }

    /**
     * 转换
     */
    public static class ConvertedSize {
        private BigDecimal value;
        private int unit;

        public ConvertedSize(BigDecimal value, int unit) {
            this.value = value;
            this.unit = unit;
        }

        /**
         * Leaves value null and unit 0.
         */
        public ConvertedSize() {
        }

        /**
         * 获取数值
         */
        public BigDecimal getValue() {
            return value;
        }

        /**
         * get label
         */
        public String getUnitLabel() {
            return UNIT_LABELS[unit];
        }
    }
}
