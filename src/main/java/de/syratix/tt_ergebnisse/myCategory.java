/*
 * Mutable holder for a category, its subcategory, an age-class string and a count.
 */
package de.syratix.tt_ergebnisse;

public class myCategory {

private String _Category;
private String _SubCategory;
private String _Altersklasse;
private int _Count;

	public String getCategory() {
		return _Category;
	}
	public void setCategory(String Category) {
		this._Category = Category;
	}
	public String getSubCategory() {
		return _SubCategory;
	}
	public void setSubCategory(String SubCategory) {
		this._SubCategory = SubCategory;
	}
	public String getAltersklasse() {
		return _Altersklasse;
	}
	public void setAltersklasse(String Altersklasse) {
		this._Altersklasse = Altersklasse;
	}
	public int getCount() {
		return _Count;
	}
	public void setCount(int Count) {
		this._Count = Count;
	}
	/**
	 * Shows only the category text, and returns null when none was set.
	 */
	@Override
	public String toString() {
		return _Category;
	}
}
