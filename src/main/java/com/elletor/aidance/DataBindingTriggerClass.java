/*
 * Declares an empty public class that has no declared members.
 */
package com.elletor.aidance;

public class DataBindingTriggerClass {}
