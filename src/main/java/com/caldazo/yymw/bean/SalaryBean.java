package com.caldazo.yymw.bean;

/**
 * A rent range option: title is the label, salary_low/salary_high the bounds sent as filters.
 */
public class SalaryBean {
    private String title;
    private String salary_low;
    private String salary_high;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public String getSalary_low() {
        return salary_low;
    }

    public String getSalary_high() {
        return salary_high;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
