/*
 * Shows a fixed legal notice in a WebView and offers a menu item back to the start screen.
 * onCreate first reports an analytics event, then builds the HTML text, looks up the WebView,
 * turns on zooming and loads the text into it. The only state is the HTML string and the view
 * reference, both set in onCreate before any menu callback can run. Choosing the home item starts
 * MainActivity and finishes this activity.
 */
package de.syratix.tt_ergebnisse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Needs the layout activity_disclaimer with a WebView of id wv_descli and the menu
 * activity_disclaimer containing menu_home.
 */
public class DisclaimerActivity extends Activity {

	/**
	 * Complete HTML shown in the view; it is a fragment without html or body tags, with every line
	 * and paragraph break written as a br element, so the WebView lays it out as one continuous
	 * block.
	 */
	String strHtml;
	/**
	 * View that renders strHtml; it is looked up in onCreate after setContentView and is null
	 * before that point.
	 */
	WebView wvDic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before findViewById below, otherwise the lookup returns null
		// and the zoom calls throw a NullPointerException.
		setContentView(R.layout.activity_disclaimer);
		
		// Google Analytics
		Tracker mTracker;
		// The cast assumes the manifest registers MyApp as the application class; any other
		// Application class makes this throw a ClassCastException as soon as the screen opens.
		MyApp application = (MyApp) getApplication();
	  	mTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER); 
	  	// Sent from onCreate, so each new instance of this activity sends one more event.
	  	mTracker.send(new HitBuilders.EventBuilder()
    		.setCategory("Action")
    		.setAction("Starting Disclaimer")
    		.build()); 
		
		// German text first, then English, joined from literal pieces that the compiler folds into
		// one constant, so the concatenation costs nothing at run time; when editing, keep the br
		// tags between sections or the headings run into the paragraphs.
		strHtml ="<br>Max Muster<br>Musterstr. 1<br>12345 Musterstadt" + 
				"<br>Mail: max.muster@beispiel.example<br> " +
				"<br>Diese App besteht aus einer Linksammlung von öffentlichen zugänglichen Ergebnissen." +
				"<br><br>Haftungsausschluss<br><br>1. Inhalt des Onlineangebotes<br>" +
				"Der Autor übernimmt keinerlei Gewähr für die Aktualität, Korrektheit, Vollständigkeit " +
				"oder Qualität der bereitgestellten Informationen. Haftungsansprüche gegen den Autor, welche " +
				"sich auf Schäden materieller oder ideeller Art beziehen, die durch die Nutzung oder " +
				"Nichtnutzung der dargebotenen Informationen bzw. durch die Nutzung fehlerhafter und " +
				"unvollständiger Informationen verursacht wurden, sind grundsätzlich ausgeschlossen, " +
				"sofern seitens des Autors kein nachweislich vorsätzliches oder grob fahrlässiges Verschulden " +
				"vorliegt. Alle Angebote sind freibleibend und unverbindlich. Der Autor behält es sich " +
				"ausdrücklich vor, Teile der Seiten oder das gesamte Angebot ohne gesonderte Ankündigung " +
				"zu verändern, zu ergänzen, zu löschen oder die Veröffentlichung zeitweise oder endgültig " +
				"einzustellen.<br><br>2. Verweise und Links<br>" +
				"Bei direkten oder indirekten Verweisen auf fremde Internetseiten ('Links'), die außerhalb des " +
				"Verantwortungsbereiches des Autors liegen, würde eine Haftungsverpflichtung ausschließlich in " +
				"dem Fall in Kraft treten, in dem der Autor von den Inhalten Kenntnis hat und es ihm technisch " +
				"möglich und zumutbar wäre, die Nutzung im Falle rechtswidriger Inhalte zu verhindern. " +
				"Der Autor erklärt hiermit ausdrücklich, dass zum Zeitpunkt der Linksetzung keine illegalen " +
				"Inhalte auf den zu verlinkenden Seiten erkennbar waren. " +
				"Auf die aktuelle und zukünftige Gestaltung, die Inhalte oder die " +
				"Urheberschaft der gelinkten/verknüpften Seiten hat der Autor keinerlei Einfluss. " +
				"Deshalb distanziert er sich hiermit ausdrücklich von allen Inhalten aller gelinkten /verknüpften " +
				"Seiten, die nach der Linksetzung verändert wurden. Diese Feststellung gilt für alle innerhalb des " +
				"eigenen Internetangebotes gesetzten Links und Verweise sowie für Fremdeinträge in vom Autor " +
				"eingerichteten Gästebüchern, Diskussionsforen und Mailinglisten. Für illegale, fehlerhafte oder " +
				"unvollständige Inhalte und insbesondere für Schäden, die aus der Nutzung oder Nichtnutzung " +
				"solcherart dargebotener Informationen entstehen, haftet allein der Anbieter der Seite, auf welche " +
				"verwiesen wurde, nicht derjenige, der über Links auf die jeweilige Veröffentlichung lediglich verweist." +
				"<br><br>3. Urheber- und Kennzeichenrecht<br>" +
				"Der Autor ist bestrebt, in allen Publikationen die Urheberrechte der verwendeten Grafiken, " +
				"Tondokumente, Videosequenzen und Texte zu beachten, von ihm selbst erstellte Grafiken, " +
				"Tondokumente, Videosequenzen und Texte zu nutzen oder auf lizenzfreie Grafiken, " +
				"Tondokumente, Videosequenzen und Texte zurückzugreifen. " +
				"Alle innerhalb des Internetangebotes genannten und ggf. durch Dritte geschützten " +
				"Marken- und Warenzeichen unterliegen uneingeschränkt den Bestimmungen des jeweils " +
				"gültigen Kennzeichenrechts und den Besitzrechten der jeweiligen eingetragenen Eigentümer. " +
				"Allein aufgrund der bloßen Nennung ist nicht der Schluß zu ziehen, dass Markenzeichen nicht durch " +
				"Rechte Dritter geschützt sind! Das Copyright für veröffentlichte, vom Autor selbst erstellte Objekte " +
				"bleibt allein beim Autor der Seiten. Eine Vervielfältigung oder Verwendung solcher Grafiken, " +
				"Tondokumente, Videosequenzen und Texte in anderen elektronischen oder gedruckten Publikationen " +
				"ist ohne ausdrückliche Zustimmung des Autors nicht gestattet." +
				"<br><br>4. Datenschutz<br>" +
				"Sofern innerhalb des Internetangebotes die Möglichkeit zur Eingabe persönlicher oder " +
				"geschäftlicher Daten (Emailadressen, Namen, Anschriften) besteht, so erfolgt die Preisgabe " +
				"dieser Daten seitens des Nutzers auf ausdrücklich freiwilliger Basis. Die Inanspruchnahme und " +
				"Bezahlung aller angebotenen Dienste ist - soweit technisch möglich und zumutbar - auch ohne " +
				"Angabe solcher Daten bzw. unter Angabe anonymisierter Daten oder eines Pseudonyms gestattet." +
				"<br><br>5. Rechtswirksamkeit dieses Haftungsausschlusses<br>" +
				"Dieser Haftungsausschluss ist als Teil des Internetangebotes zu betrachten, von dem aus auf diese " +
				"Seite verwiesen wurde. Sofern Teile oder einzelne Formulierungen dieses Textes der geltenden " +
				"Rechtslage nicht, nicht mehr oder nicht vollständig entsprechen sollten, bleiben die übrigen Teile " +
				"des Dokumentes in ihrem Inhalt und ihrer Gültigkeit davon unberührt." +
				"<br><br>Disclaimer" +
				"<br><br>1. Content" +
				"<br>The author reserves the right not to be responsible for the topicality, correctness, completeness " +
				"or quality of the information provided. Liability claims regarding damage caused by the use of any " +
				"information provided, including any kind of information which is incomplete or incorrect, will " +
				"therefore be rejected. All offers are not-binding and without obligation. Parts of the pages or the " +
				"complete publication including all offers and information might be extended, changed or partly or " +
				"completely deleted by the author without separate announcement." +
				"<br><br>2. Referrals and links" +
				"<br>The author is not responsible for any contents linked or referred to from his pages - unless he " +
				"has full knowledge of illegal contents and would be able to prevent the visitors of his site from " +
				"viewing those pages. If any damage occurs by the use of information presented there, only the " +
				"author of the respective pages might be liable, not the one who has linked to these pages. " +
				"Furthermore the author is not liable for any postings or messages published by users of " +
				"discussion boards, guestbooks or mailinglists provided on his page." +
				"<br><br>3. Copyright" +
				"<br>The author intended not to use any copyrighted material for the publication or, if not possible, " +
				"to indicate the copyright of the respective object." +
				" The copyright for any material created by the author is reserved. Any duplication or use of objects " +
				"such as diagrams, sounds or texts in other electronic or printed publications is not permitted " +
				"without the author's agreement." +
				"<br><br>4. Privacy policy" +
				"<br>If the opportunity for the input of personal or business data (email addresses, name, addresses) " +
				"is given, the input of these data takes place voluntarily. The use and payment of all offered services " +
				"are permitted - if and so far technically possible and reasonable - without specification of any " +
				"personal data or under specification of anonymizated data or an alias." +
				"<br><br>5. Legal validity of this disclaimer" +
				"<br>This disclaimer is to be regarded as part of the internet publication which you were referred " +
				"from. If sections or individual terms of this statement are not legal or correct, the content or " +
				"validity of the other parts remain uninfluenced by this fact." +
				"<br><br>Der vorliegende Haftungssauschlusstext basiert auf dem kostenlosen Dienst von www.disclaimer.de";


		// The cast is not checked at compile time; the id must belong to a WebView in the layout
		// or this throws a ClassCastException.
		wvDic = (WebView) findViewById(R.id.wv_descli);
		
		// Both settings work together: zoom support lets the page be scaled, and the built-in
		// controls supply the pinch gesture and buttons that do the scaling, which helps with the
		// long text on small screens.
		wvDic.getSettings().setSupportZoom(true);
		wvDic.getSettings().setBuiltInZoomControls(true);
		// The charset parameter in the MIME type declares the string as UTF-8, which the umlauts
		// and ß in the German part depend on; the encoding argument is null, so the data is not
		// read as base64.
		wvDic.loadData(strHtml, "text/html; charset=UTF-8", null);
	}

	/**
	 * Returning true makes the inflated menu visible; returning false would hide it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_disclaimer, menu);
		return true;
	}
	
	/**
	 * Returns true when the item was handled here, otherwise whatever the framework's default
	 * handling reports.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
		boolean erg = false;
	    switch (item.getItemId()) {
	        case R.id.menu_home:
				// Goes to the start screen and finishes this activity so it does not stay behind
				// MainActivity on the back stack; pressing back there does not return to the
				// disclaimer.
				startActivity(new Intent(this, MainActivity.class));
				finish();
				erg =true;
				break;
			default:
	        // Items not handled here, such as ones added by the system, fall through to the
	        // default handling.
	        erg = super.onOptionsItemSelected(item);
	    }	
		return erg;
	}
}
