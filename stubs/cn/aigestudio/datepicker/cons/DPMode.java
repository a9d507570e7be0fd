/*
 * Stand-in for the DatePicker library's picking mode (not served by the registries).
 */
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}
