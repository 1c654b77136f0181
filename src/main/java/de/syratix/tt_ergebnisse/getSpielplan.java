/*
 * Fetches a schedule page with Jsoup and turns its results table into a list of mySpieltag
 * entries. The first table inside elements of class "result-set" is inspected: a "Nr." header
 * column means a ten-cell row layout, any other header a nine-cell one, and the matching branch
 * reads each row's cells by position. Day and date cells are carried forward from earlier rows
 * when a row leaves them short, and an entry is kept only when it has a home team and a parsed
 * date and time. A failed download or a page without a "result-set" element yields an empty list.
 */
package de.syratix.tt_ergebnisse;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class getSpielplan {
	String sUrl;
	String clickUrl;
	
	/**
	 * SpZellen is overwritten from the headers whenever the table has at least one th; only a
	 * table without th keeps the caller's value, and a value other than 9 or 10 then parses
	 * nothing.
	 */
	public List<mySpieltag> getSpielplan(String Url, int SpZellen){
		List<mySpieltag> Spieltage = new ArrayList<mySpieltag>();
		
		String strSPUrl = Url.split("/")[2];
		
		try {
			// Blocking network call; an IOException skips all parsing and the empty list is
			// returned.
			Document doc = Jsoup.connect(Url).get();
			Elements inTable = doc.getElementsByClass("result-set");
			
			if (!inTable.isEmpty()) {
				
				mySpieltag Spieltag;
		        Element Table2 = null;
		        String Tag = "";
		        String Datum = "";
		        String Zeit = "";
		        Elements tableRows, rowData;
		        
		        //Check Zellenzahl
		        Table2 = inTable.select("table").first();
		        tableRows = Table2.select("th");
		        // The loop stops at the first "Nr." header with 10, and every other header sets 9,
		        // so a "Nr." column anywhere wins; the match is on the exact markup
		        // "<th>Nr.</th>", so a header with attributes does not count.
		        for(Element tableRow : tableRows){
		 		   		String strHeader = tableRow.toString();
		 		   				
		 		   		if (strHeader.contains("<th>Nr.</th>")) {
		 		   			SpZellen = 10;
		 		   			break;
		 		   		}
		 		   		else {
		 		   			SpZellen = 9;
		 		   		}
		        }
		        
				if (SpZellen == 9) {
					Tag = "";
					Datum = "";
					Zeit = "";
					// finde Tabelle
					Table2 = inTable.select("table").first();
					tableRows = Table2.select("tr");
					
					// Gehe die Zeilen durch
					for(Element tableRow : tableRows){
					 		   	
						// A fresh entry per tr, including the header row; that row has no td
						// cells, gets no home team and is dropped by the check below.
						Spieltag = new mySpieltag();
					 		   		
								
								// Hole Zeilen in Tabelle 2
								rowData = tableRow.select("td");
								int I = 0;
								//gehe Spielzeilen durch
								for(Element Data : rowData){
									
									if (I == 0) {
										// Tag and Datum keep their value across rows; a cell of
										// two characters or fewer reuses the previous row's value,
										// so several games under one day share it.
										if (Data.text().length() > 2) {Tag = Data.text();};
										Spieltag.set_Tag(Tag);
									}
									
									if (I == 1) {
										if (Data.text().length() > 2) {Datum = Data.text();};	
										}
									
										
										// Zeit is taken as-is whenever cell 2 exists, without the
										// length filter used for Tag and Datum.
										if (I == 2) {Zeit = Data.text();}
										if (I == 3) {Spieltag.set_Halle(Data.text());}
										if (I == 4) {
											// A one-character home or guest cell is stored as "-".
											if (Data.text().length() == 1) {
												Spieltag.set_Heimmannschaft("-");
											}
											else {Spieltag.set_Heimmannschaft(Data.text());}
										}
										if (I == 5) {
											if(Data.text().length() == 1) {
												Spieltag.set_Gastmannschaft("-");
											}
											else {
												Spieltag.set_Gastmannschaft(Data.text());
											}
										}
										if (I == 6) {
											Spieltag.set_SpieleErgebnis(Data.text());
											Elements link = Data.select("a[href]");
											// A link is stored only when the result cell holds
											// exactly one anchor; none or several leave an empty
											// string.
											if (link.toArray().length == 1) {
												String uri = link.first().attr("href");
												Spieltag.set_URLSpielErgebnis(strSPUrl + uri);
											}
											else {
												Spieltag.set_URLSpielErgebnis("");	
											}
												
										}
										I += 1;
										}
										
								// Builds "dd/MM/yyyy HH:mm" text: a Datum "DD.MM.YYYY" becomes
								// "DD/MM/YYYY" and a Zeit "19:30 v" is cut to "19:30"; a Zeit of
								// one character or less skips parsing.
								SimpleDateFormat dateFormat = new SimpleDateFormat(
									"dd/MM/yyyy HH:mm");
								Date convertedDate = new Date();
								try {
										// parse date and time without seconds
										if (Zeit.length() > 1) {
											// At most the first five characters of the time are used.
											convertedDate = dateFormat.parse(Datum.replace(".", "/") + " " + Zeit.substring(0, Math.min(5, Zeit.length())));
											Spieltag.set_Datum(convertedDate);
										}
								    
								  } catch (ParseException e) {
								      // A ParseException leaves Datum unset, so the entry is
								      // dropped below.
								      e.printStackTrace();
								   };
								  // Only rows with both a home team and a successfully parsed date
								  // are added.
								  if (Spieltag.get_Heimmannschaft() != null) {
								  	if (Spieltag.get_Datum() != null) {Spieltage.add(Spieltag);};
								  }   
								   
					}
				}
				// Ten-cell layout: cell 4 holds the "Nr." column and is skipped, so home, guest
				// and result move to cells 5, 6 and 7, and empty rather than one-character home or
				// guest text becomes "-".
				if (SpZellen == 10) {
					Tag = "";
					Datum = "";
					Zeit = "";
					// finde Tabelle
					Table2 = inTable.select("table").first();
					tableRows = Table2.select("tr");
					
					// Gehe die Zeilen durch
					for(Element tableRow : tableRows){
						
					 		   	
						Spieltag = new mySpieltag();
					 		   		
								
								// Hole Zeilen in Tabelle 2
								rowData = tableRow.select("td");
								int I = 0;
								//gehe Spielzeilen durch
								for(Element Data : rowData){
									
									if (I == 0) {
										if (Data.text().length() > 2) {Tag = Data.text();};
										Spieltag.set_Tag(Tag);
									}
									
									if (I == 1) {
										if (Data.text().length() > 2) {Datum = Data.text();};	
										}
									
										
										if (I == 2) {Zeit = Data.text();}
										if (I == 3) {Spieltag.set_Halle(Data.text());}
										if (I == 5) {
											if (Data.text().length() == 0) {
												Spieltag.set_Heimmannschaft("-");
											}
											else {Spieltag.set_Heimmannschaft(Data.text());}
										}
										if (I == 6) {
											if(Data.text().length() == 0) {
												Spieltag.set_Gastmannschaft("-");
											}
											else {
												Spieltag.set_Gastmannschaft(Data.text());
											}
										}
										if (I == 7) {
											Spieltag.set_SpieleErgebnis(Data.text());
											Elements link = Data.select("a[href]");
											if (link.toArray().length == 1) {
												String uri = link.first().attr("href");
												Spieltag.set_URLSpielErgebnis(strSPUrl + uri);
											}
											else {
												Spieltag.set_URLSpielErgebnis("");	
											}
												
										}
										I += 1;
									}
									
								SimpleDateFormat dateFormat = new SimpleDateFormat(
									"dd/MM/yyyy HH:mm");
								Date convertedDate = new Date();
								try {
										// parse date and time without seconds
										if (Zeit.length() > 1) {
											convertedDate = dateFormat.parse(Datum.replace(".", "/") + " " + Zeit.substring(0, Math.min(5, Zeit.length())));
											Spieltag.set_Datum(convertedDate);
										}
								    
								  } catch (ParseException e) {
								      e.printStackTrace();
								   };
								  if (Spieltag.get_Heimmannschaft() != null) {
								  	if (Spieltag.get_Datum() != null) {Spieltage.add(Spieltag);};
								  }   
								   
					}
				}
				}
			 
			} catch (IOException e) {

		}
		
		// Rows in page order; empty when the download failed or no "result-set" element exists.
		return Spieltage;
	}
	
	
	//Check CLICKURL
	private String getClickTTUri(String strURI) {
        //Check Allgemein
    	
    	if (strURI.contains("ClickNTTV.woa")) {
    		// Same mapping as in VereinActivity: only the first matching segment name is replaced
    		// with "nuLigaTTDE.woa".
    		strURI = strURI.replace("ClickNTTV.woa", "nuLigaTTDE.woa");
    	}
    	else if (strURI.contains("ClickTTVBW.woa")) {
    		strURI = strURI.replace("ClickTTVBW.woa", "nuLigaTTDE.woa");
    	}
    	else if (strURI.contains("ClickBTTV.woa.woa")) {
    		// Checked before "ClickBTTV.woa" so the double suffix is replaced whole instead of
    		// leaving "nuLigaTTDE.woa.woa".
    		strURI = strURI.replace("ClickBTTV.woa.woa", "nuLigaTTDE.woa");
    	}
    	
    	else if (strURI.contains("ClickSWTTV.woa")) {
    		strURI = strURI.replace("ClickSWTTV.woa", "nuLigaTTDE.woa");
    	}
    	else if (strURI.contains("ClickWTTV.woa")) {
    		strURI = strURI.replace("ClickWTTV.woa", "nuLigaTTDE.woa");
    	}
    	else if (strURI.contains("ClickBTTV.woa")) {
    		strURI = strURI.replace("ClickBTTV.woa", "nuLigaTTDE.woa");
    	}
    	
    	return (strURI);

    	}

}
