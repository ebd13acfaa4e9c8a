/*
 * Plain holder for one delivery address, with no validation. Server field names and screen-facing
 * names map to the same fields through alias methods: setAddId and setId, setTelNum and setPhone,
 * and setIsUsually and setIsDefault each write one field. getProvince, getCity, getDistrict,
 * getStreet and getDetail read city1 to city4 and address.
 */
package com.ixrerel.dravifen.model;

/**
 * One delivery address (GetAddressList): its id, the four region names (province, city,
 * district, street), the street address, the receiver and whether it is the default.
 */
public class AddressInfo {
	//addid
	private int id;
	//province
	private String city1;
	//city
	private String city2;
	//district
	private String city3;
	//street
	private String city4;
	private String address;
	private String name;
	//telnum
	private String phone;
	private String zipcode;
	//isusually, 1: the default address
	private int isDefault;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setAddId(int id) {
		this.id = id;
	}
	public String getCity1() {
		return city1;
	}
	public String getProvince() {
		return city1;
	}
	public void setCity1(String city1) {
		this.city1 = city1;
	}
	public String getCity2() {
		return city2;
	}
	/**
	 * getCity returns city2, not city1, because city1 holds the province.
	 */
	public String getCity() {
		return city2;
	}
	public void setCity2(String city2) {
		this.city2 = city2;
	}
	public String getCity3() {
		return city3;
	}
	public String getDistrict() {
		return city3;
	}
	public void setCity3(String city3) {
		this.city3 = city3;
	}
	public String getCity4() {
		return city4;
	}
	public String getStreet() {
		return city4;
	}
	public void setCity4(String city4) {
		this.city4 = city4;
	}
	public String getAddress() {
		return address;
	}
	public String getDetail() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setTelNum(String phone) {
		this.phone = phone;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	/**
	 * Returns the raw int, so callers compare it with 1 rather than reading a boolean.
	 */
	public int getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
	public void setIsUsually(int isDefault) {
		this.isDefault = isDefault;
	}
}
