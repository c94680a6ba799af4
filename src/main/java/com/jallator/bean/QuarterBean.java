/*
 * Holds five quarter values as Strings (thisquarter, plus onequarter through fourquarter), each
 * with a plain getter and setter and no link between them. Which quarter each field stands for,
 * and how its value is formatted, is decided by whoever fills the object.
 */
package com.jallator.bean;

public class QuarterBean {

    /**
     * The fields are independent slots; nothing here orders them or checks that all five are set,
     * so any unset one reads as null.
     */
    private String thisquarter;
    private String fourquarter;
    private String threequarter;
    private String twoquarter;
    private String onequarter;

    public String getThisquarter() {
        return thisquarter;
    }

    public void setThisquarter(String thisquarter) {
        this.thisquarter = thisquarter;
    }

    public String getFourquarter() {
        return fourquarter;
    }

    public void setFourquarter(String fourquarter) {
        this.fourquarter = fourquarter;
    }

    public String getThreequarter() {
        return threequarter;
    }

    public void setThreequarter(String threequarter) {
        this.threequarter = threequarter;
    }

    public String getTwoquarter() {
        return twoquarter;
    }

    public void setTwoquarter(String twoquarter) {
        this.twoquarter = twoquarter;
    }

    public String getOnequarter() {
        return onequarter;
    }

    public void setOnequarter(String onequarter) {
        this.onequarter = onequarter;
    }

}
