/*
 * Downloads a league web page with Jsoup and turns it into small HTML fragments for display.
 * getClickTT returns the whole fetched page. getHtmlTable reads the league heading, treats the
 * first table of the result-set area as standings and, when a second table exists, that table as
 * the match schedule. Each table row becomes a ResultRow filled by cell position, the rows are
 * collected in two lists, and the lists are then rendered as two inline-styled tables with cell
 * texts passed through escapeHtml. Download and parse failures yield a fixed German error notice
 * instead of an exception.
 */
package de.syratix.tt_ergebnisse;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class getTableV2 {

	/**
	 * Escapes the five HTML-special characters; & is replaced first so the entities added by the
	 * later replacements are not escaped a second time. String.valueOf turns a null value into the
	 * text "null", so a ResultRow field that was never set shows up as that word instead of
	 * throwing.
	 */
	private static String escapeHtml(String value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Returns the full serialized page with one fixed menu-error message removed; an IOException
	 * from the request is printed and replaced by a German error notice, so the caller gets a
	 * displayable string either way.
	 */
	public static String getClickTT(String url){
		String htmlTab;
		try{
			Document doc = Jsoup.connect(url).get();			
			htmlTab = doc.html();
			htmlTab = htmlTab.replace("[error: no menu available for host 'click-tt.de']", "");
		
		}catch (IOException e) {
			e.printStackTrace();
			htmlTab = "<h4> Daten konnten nicht geladen werden. <br /> Internetverbindung prüfen. </h4><br />";
		}
		return htmlTab;
	}
		
	/**
	 * SpZellen selects the column layout of the schedule table: 9 or 10 cells per row are parsed,
	 * and any other value leaves the schedule list empty so only its header row is rendered.
	 */
	public static String getHtmlTable(String url, String Staffelname, int SpZellen) {
		
	
		ArrayList<ResultRow> ListResult = new ArrayList<ResultRow>();
		ArrayList<ResultRow> ListMatch = new ArrayList<ResultRow>();
		
		
		final Document doc;
		try {
			doc = Jsoup.connect(url).get();
		
	
		// Without a div#content-col1 the variable is null and the next line throws a
		// NullPointerException, which the catch at the end turns into the error notice.
		final Element div = doc.select("div#content-col1").first();
		final Elements hTags = div.select("h1");
		// The league name is the second piece of the h1 markup split at " <br />"; a heading
		// without that separator gives one piece, and strBuffer[1] then throws an
		// ArrayIndexOutOfBoundsException, a subtype of the caught IndexOutOfBoundsException.
		final String[] strBuffer =  (hTags.toString()).split(" <br />");
		final String strliga = strBuffer[1].replace("<h1>", "");
		
		final Elements inTable = doc.getElementsByClass("result-set");
		final Elements Tabellen = inTable.select("table");		// Verschiedene Tabellen Tabelle Spielplan Spiel Ergebnis Tabelle
		
		// The table count decides both the early return below and whether a schedule table is
		// read.
		final int anz = Tabellen.toArray().length;
		if (anz == 0) {  
			// Keine Tabellen vorhanden
			return ("<h4> Es sind keine Ergebnisse verfügbar. </h4>");		
		}
		
		// Baue die Tabelle auf
		// Erste Tabelle mit den Ergebnissen
		Element Table1;
		String workString = "";
		int I;		
		Table1 = inTable.select("table").first();
		Elements tableRows1 = Table1.select("tr");
				
		// Cells are mapped by position: index 0 is skipped, indices 1 to 9 fill rank through
		// points, and any further cells are ignored.
		for (Element tableRow : tableRows1) {
			final ResultRow myresult = new ResultRow();
			Elements rowData = tableRow.select("td");
			I=0;
			for (Element Data : rowData) {
				workString = "";
				if (I==1){
					workString = Data.text();
					myresult.setRang(workString);
					
				}
				if (I==2) {	
					workString = Data.text();
					myresult.setMannschaftName(workString);
				}
				if (I==3) {	
					workString = Data.text();
					myresult.setBegenungen(workString);
				}
				if (I==4) {	
					workString = Data.text();
					myresult.setSieg(workString);
				}
				if (I==5) {	
					workString = Data.text();
					myresult.setUnentschieden(workString);
				}
				if (I==6) {	
					workString = Data.text();
					myresult.setNiederlage(workString);
				}
				if (I==7) {	
					workString = Data.text();
					myresult.setSpiele(workString);
				}
				if (I==8) {	
					workString = Data.text();
					myresult.setPlusMinus(workString);
				}
				if (I==9) {	
					workString = Data.text();
					myresult.setPunkte(workString);
				}
				I++;
			}
			// Rows with fewer than three td cells, such as a header row made of th cells, never
			// set the team name and are dropped here.
			if (myresult.getMannschaftName()!=null) 
				ListResult.add(myresult);
		}
				
		// Zweite Tabelle ist optional
		
			if (anz != 1) {	
							
			// Only reached with at least two tables, so get(1) cannot fail. The 9-cell layout is
			// day, date, time, hall, home, guest and result at indices 0 to 6.
			if(SpZellen==9)
			{
				Elements tableRows2;
				Element Table2 = inTable.select("table").get(1);				
				tableRows2 = Table2.select("tr");
				for (Element tableRow : tableRows2) {
					final ResultRow myresult = new ResultRow();
					Elements rowData = tableRow.select("td");
					I=0;
					for (Element Data : rowData) {
						workString = "";
						if (I==0){
							workString = Data.text();
							myresult.setTag(workString);
						
						}
						if (I==1) {	
							workString = Data.text();
							myresult.setDatum(workString);
						}
						if (I==2) {	
							workString = Data.text();
							myresult.setZeit(workString);
						}
						if (I==3) {	
							workString = Data.text();
							myresult.setHalle(workString);
						}
						if (I==4) {	
							workString = Data.text();
							myresult.setHeimmannschaft(workString);
						}
						if (I==5) {	
							workString = Data.text();
							myresult.setAuswaertsmannschaft(workString);
						}
						if (I==6) {	
							workString = Data.text();
							myresult.setErgebnis(workString);
							final Elements link = Data.select("a[href]");
							if (link.toArray().length == 1) {
								final String uri = link.first().attr("href");
								final String start = Data.baseUri().split("/cgi-bin")[0];
								myresult.setErgebnisURL("align=\"center\"><a alt=\"Spielbericht\" title=\"Spielbericht\" href=\""+escapeHtml(start+uri)+"\"" );
							}
						}
						I++;
					}	
					// Rows without a home-team cell, such as header or short rows, are skipped.
					if (myresult.getHeimmannschaft()!=null) 
						ListMatch.add(myresult);					
				}					
		
			} else if(SpZellen==10)
			{
				// The 10-cell layout has one extra cell at index 4 that is not read, so home,
				// guest and result shift to indices 5, 6 and 7; link handling matches the 9-cell
				// branch.
				Elements tableRows2;
				Element Table2 = inTable.select("table").get(1);
				tableRows2 = Table2.select("tr");
								
				for (Element tableRow : tableRows2) {
					final ResultRow myresult = new ResultRow();
					Elements rowData = tableRow.select("td");
					I=0;
					for (Element Data : rowData) {
						workString = "";
						if (I==0){
							workString = Data.text();
							myresult.setTag(workString);
						
						}
						if (I==1) {	
							workString = Data.text();
							myresult.setDatum(workString);
						}
						if (I==2) {	
							workString = Data.text();
							myresult.setZeit(workString);
						}
						if (I==3) {	
							workString = Data.text();
							myresult.setHalle(workString);
						}
						if (I==5) {	
							workString = Data.text();
							myresult.setHeimmannschaft(workString);
						}
						if (I==6) {	
							workString = Data.text();
							myresult.setAuswaertsmannschaft(workString);
						}
						if (I==7) {	
							workString = Data.text();
							myresult.setErgebnis(workString);
							final Elements link = Data.select("a[href]");
							if (link.toArray().length == 1) {
								final String uri = link.first().attr("href");
								final String start = Data.baseUri().split("/cgi-bin")[0];
								myresult.setErgebnisURL("align=\"center\"><a alt=\"Spielbericht\" title=\"Spielbericht\" href=\""+escapeHtml(start+uri)+"\"" );
							}
						}
						I++;
					}	
					if (myresult.getHeimmannschaft()!=null) 
						ListMatch.add(myresult);					
				}					
			}
		}
		
		// Rendering starts only after both lists are complete; strliga is inserted without
		// escaping, exactly as cut from the page markup.
		String result = "<h5>" + strliga + "</h5>";
		// Fertige Tabelle	
		result += "<h5>Tabelle</h5>";
		
		result = result + "<table style=\"border-top:2px solid #000000; border-bottom:2px solid #000000; border-collapse:collapse; border-spacing:0; font-size:7px;\">" 
							+ "<thead><tr><th align=\"center\">Rang</th><th>Mannschaft</th><th align=\"center\">Begegnungen</th><th align=\"center\">S</th><th align=\"center\">U</th>" +
								"<th align=\"center\">N</th><th align=\"center\">Spiele</th><th align=\"center\">+/-</th><th align=\"center\">Punkte</th></thead></tr>";
		
		result = result + "<tbody>";
		// One table row per standings entry, in page order.
		for (ResultRow row : ListResult) {
			result = result + "<tr style=\"border-top:1px solid #000000 \"><td nowrap align=\"center\">" + escapeHtml(row.getRang()) +"</td>";
			result = result + "<td nowrap>" + escapeHtml(row.getMannschaftName()) +"</td>";
			result = result + "<td nowrap align=\"center\">" + escapeHtml(row.getBegenungen()) +"</td>";
			result = result + "<td nowrap align=\"center\">" + escapeHtml(row.getSieg()) +"</td>";
			result = result + "<td nowrap align=\"center\">" + escapeHtml(row.getUnentschieden()) +"</td>";
			result = result + "<td nowrap align=\"center\">" + escapeHtml(row.getNiederlage()) +"</td>";
			result = result + "<td nowrap align=\"center\">" + escapeHtml(row.getSpiele()) +"</td>";
			result = result + "<td nowrap align=\"center\">" + escapeHtml(row.getPlusMinus()) +"</td>";
			result = result + "<td nowrap align=\"center\">" + escapeHtml(row.getPunkte()) +"</td></tr>";
		}		
		result = result + "</tbody>" + "</table>";
		
		
		// Fertige Spieltage

		result = result + "<br>"+"<h5>Spielplan (Aktuell)</h5>";
		result = result + "<table style=\"border-collapse:collapse; border-spacing:0; font-size:7px; \">" +				
							"<tr><th colspan = \"3\">Tag Datum Zeit</th>"+
							"<th align=\"center\">(Halle)</th>"+
							"<th>Heimmannschaft</th>"+
							"<th>Gastmannschaft</th>"+
							"<th class = \"center\">Spiele</th></tr>";
		
		// Tabelle der Spieltage
		for (ResultRow row : ListMatch) {
			result = result + "<tr style=\"border-top:1px solid #000000 \"><td nowrap>" + escapeHtml(row.getTag()) +"</td>";
			result = result + "<td nowrap>" + escapeHtml(row.getDatum()) +"</td>";
			result = result + "<td nowrap>" + escapeHtml(row.getZeit()) +"</td>";
			result = result + "<td nowrap align=\"center\">" + escapeHtml(row.getHalle()) +"</td>";
			result = result + "<td nowrap>" + escapeHtml(row.getHeimmannschaft()) +"</td>";
			result = result + "<td nowrap>" + escapeHtml(row.getAuswaertsmannschaft()) +"</td>";
			// Without a report link the result is plain text; otherwise the stored fragment is
			// spliced into the td tag and the link is closed with </a> after the escaped result.
			if (row.getErgebnisURL() == null)
				result = result + "<td nowrap>" + escapeHtml(row.getErgebnis()) +"</td></tr>";
			else
				result = result + "<td nowrap" + row.getErgebnisURL() +">" + escapeHtml(row.getErgebnis()) +"</a></td></tr>";
		}
		
		return result; 
	
		}catch (IOException | IndexOutOfBoundsException | NullPointerException e) {
			e.printStackTrace();
		}

			
		return "<h4> Daten konnten nicht geladen werden. <br /> Internetverbindung prüfen. </h4><br />";	
	}

}
