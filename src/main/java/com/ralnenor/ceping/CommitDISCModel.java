/*
 * Holds one result as eighteen strings, each behind a plain getter and setter. Ten have one-letter
 * names and eight have longer text names. There are no checks, defaults or conversions, so every
 * field is null until its setter runs.
 */
package com.ralnenor.ceping;

public class CommitDISCModel {

	/**
	 * The ten one-letter fields are all Strings, so any value in them is kept as text; nothing
	 * here parses, totals or compares them.
	 */
	private String i;
	private String s;
	private String p;
	private String t;
	private String e;
	private String f;
	private String j;
	private String n;
	private String d;
	private String c;
	/**
	 * The longer text fields are independent of the one-letter fields; setting one never updates
	 * another.
	 */
	private String advantage;
	private String basic_feature;
	/**
	 * disc_code and disc_name are stored separately, and nothing here keeps them consistent with
	 * each other or with the one-letter fields.
	 */
	private String disc_code;
	private String work;
	private String interpersonal;
	private String disc_name;
	private String key_word;
	private String weak;

	/**
	 * Each getter returns the field as stored. The names follow the get plus capitalised-field
	 * pattern, e.g. getI for i, which reflection-based readers rely on.
	 */
	public String getI() {
		return i;
	}

	public void setI(String i) {
		this.i = i;
	}

	public String getS() {
		return s;
	}

	public void setS(String s) {
		this.s = s;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public String getE() {
		return e;
	}

	public void setE(String e) {
		this.e = e;
	}

	public String getF() {
		return f;
	}

	public void setF(String f) {
		this.f = f;
	}

	public String getJ() {
		return j;
	}

	public void setJ(String j) {
		this.j = j;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	public String getAdvantage() {
		return advantage;
	}

	public void setAdvantage(String advantage) {
		this.advantage = advantage;
	}

	public String getBasic_feature() {
		return basic_feature;
	}

	public void setBasic_feature(String basic_feature) {
		this.basic_feature = basic_feature;
	}

	public String getDisc_code() {
		return disc_code;
	}

	public void setDisc_code(String disc_code) {
		this.disc_code = disc_code;
	}

	public String getWork() {
		return work;
	}

	public void setWork(String work) {
		this.work = work;
	}

	public String getInterpersonal() {
		return interpersonal;
	}

	public void setInterpersonal(String interpersonal) {
		this.interpersonal = interpersonal;
	}

	public String getDisc_name() {
		return disc_name;
	}

	public void setDisc_name(String disc_name) {
		this.disc_name = disc_name;
	}

	public String getKey_word() {
		return key_word;
	}

	public void setKey_word(String key_word) {
		this.key_word = key_word;
	}

	public String getWeak() {
		return weak;
	}

	public void setWeak(String weak) {
		this.weak = weak;
	}

}
