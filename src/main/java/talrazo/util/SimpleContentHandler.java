package talrazo.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import talrazo.Event;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.LocatorImpl;

/**
 * SAX2 content handler qui construit la liste des evenements lus dans le document
 */
public class SimpleContentHandler implements ContentHandler{
	
	private String currentQName;
	private Attributes currentAttributes;
	/**
	 * Static, so every parse and every instance share one list; XMLParser empties it before each
	 * parse and after storing its events.
	 */
	public static ArrayList list=new ArrayList();
	private String titre;
	private String dateDebut;
	private String dateFin;
	private String lieu;
	private String detail;
	private boolean booleanAjout;

	// we should have an actual Locator implementation, as specified in the SAX2
	// documentation
	private Locator locator = new LocatorImpl();
	
	/**
	 * <p>
	 * Method called by the parser to <code>setDocumentLocator()</code>
	 * <code>ContentHandler</code> method
	 * </p>
	 * 
	 * @param value
	 *            the Locator object to associate with the current SAX2 parsing
	 */
	public void setDocumentLocator(Locator value) {
		locator = value;
	}

	/**
	 * <p>
	 * Method called by the parser to <code>startDocument()</code>
	 * <code>ContentHandler</code> method
	 * </p>
	 * 
	 * @exception SAXException
	 *                except thrown to parser
	 */
	public void startDocument() throws SAXException {
		System.out.println("Debut de l'analyse du document");
	}

	/**
	 * <p>
	 * Method called by the parser to <code>endDocument()</code>
	 * <code>ContentHandler</code> method
	 * </p>
	 * 
	 * @exception SAXException
	 *                except thrown to parser
	 */
	public void endDocument() throws SAXException {
		System.out.println("Fin de l'analyse du document");
	}

	/**
	 * <p>
	 * Method called by the parser to <code>startPrefixMapping()</code>
	 * <code>ContentHandler</code> method
	 * </p>
	 * <p>
	 * This method is not implemented
	 * </p>
	 * 
	 * @param prefix
	 *            String prefix
	 * @param URI
	 *            String URI
	 * @exception SAXException
	 *                except thrown to parser
	 */
	public void startPrefixMapping(String prefix, String URI)
			throws SAXException {
	}

	/**
	 * <p>
	 * Method called by the parser to <code>endPrefixMapping()</code>
	 * <code>ContentHandler</code> method
	 * </p>
	 * <p>
	 * This method is not implemented
	 * </p>
	 * 
	 * @param prefix
	 *            String prefix
	 * @exception SAXException
	 *                except thrown to parser
	 */
	public void endPrefixMapping(String prefix) throws SAXException {
	}

	/**
	 * <p>
	 * Method called by the parser to <code>startElement()</code>
	 * <code>ContentHandler</code> method
	 * </p>
	 * <p>
	 * Un element "and" commence un nouvel evenement
	 * </p>
	 * 
	 * @param nameSpaceURI
	 *            the namespace URI of the element
	 * @param localName
	 *            the local name of the element
	 * @param rawName
	 *            the qualified name of the element
	 * @param attributs
	 *            the SAX2 attributes items
	 * @exception SAXException
	 *                except thrown to parser
	 */
	public void startElement(String nameSpaceURI, String localName,
			String rawName, Attributes attributs) throws SAXException {
		// currentQName is not reset in endElement, so text after a closing tag is still credited
		// to the last started element; the trim and length checks below drop that whitespace.
		currentQName=rawName;
		currentAttributes=attributs;
		
		if("and".equals(rawName)){
			// With no Date text the empty dates fail to parse in endElement, and the event is
			// skipped.
			dateDebut="";
			dateFin="";
			// Title, place and detail start as one space, and text is appended to them.
			titre=" ";
			lieu=" ";
			detail=" ";
		}
	}
	/**
	 * 
	 * on traite la date, le lien, le titre et le lieu
	 * 
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
			if("attribute".equals(currentQName) && "Date".equals(currentAttributes.getValue(0))){
				String texte =new String(ch, start, length);
				texte=texte.trim();
			    if(texte.length()>0){
			    String[] dates=Traitement.traiteDate(texte);
			    // une fin avant le debut tombe sur l'annee suivante
			    if ((dates[4].compareTo(dates[1]))<0){
			    	dates[3]="2005";
			    }
			    else
			    	dates[3]=dates[0];
			    
			    // Must match the yyyy-MM-dd pattern in endElement; with the "00" fallback the
			    // lenient parser reads 2004-00-00 as 2003-11-30.
			    dateDebut=dates[0]+"-"+dates[1]+"-"+dates[2];
			    dateFin=dates[3]+"-"+dates[4]+"-"+dates[5];
			    }
			}
			
			if("link".equals(currentQName)){
				// detail comes from the link's first attribute, and only if some character data
				// arrives while link is the last started element.
				detail=currentAttributes.getValue(0);
			}
			if("attribute".equals(currentQName) && "Title".equals(currentAttributes.getValue(0))){
				String texte =new String(ch, start, length);
				if(texte.trim().length()>0){
				    // Appending keeps text that the parser delivers over several characters()
				    // calls, with the spaces between them.
				    titre=titre+texte;
				}
			}
			if("attribute".equals(currentQName) && "Place".equals(currentAttributes.getValue(0))){
				String texte =new String(ch, start, length).trim();
				if(texte.length()>0){
				    lieu=lieu+" "+texte;
				    booleanAjout=true;
				}
			}
	}

	/**
	 * <p>
	 * Method called by the parser to <code>endElement()</code>
	 * <code>ContentHandler</code> method
	 * </p>
	 * <p>
	 * A la fin d'un element "and", l'evenement est ajoute a la liste
	 * </p>
	 * 
	 * @param nameSpaceURI
	 *            the namespace URI of the element
	 * @param localName
	 *            the local name of the element
	 * @param rawName
	 *            the qualified name of the element
	 * @exception SAXException
	 *                except thrown to parser
	 */
	public void endElement(String nameSpaceURI, String localName, String rawName)
			throws SAXException {
		if("and".equals(rawName)){
			try{
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");  
			Event event=new Event(0,detail,new Date(),df.parse(dateDebut),df.parse(dateFin),lieu,"",titre,detail);
			
			if(event!=null){
				list.add(event);
				booleanAjout=false;
			}
			}
			catch(Exception e){
				// A failure drops only this event; parsing goes on and the next "and" resets the
				// fields.
				System.out.println("Exception : " + e);
			 }
		}
	}

	/**
	 * <p>
	 * Method called by the parser to <code>processingInstruction()</code>
	 * <code>ContentHandler</code> method
	 * </p>
	 * <p>
	 * This method is not implemented
	 * </p>
	 * 
	 * @param target
	 *            String target
	 * @param data
	 *            String data
	 * @exception SAXException
	 *                except thrown to parser
	 */
	public void processingInstruction(String target, String data)
			throws SAXException {
	}

	/**
	 * <p>
	 * Method called by the parser to <code>ignorableWhitespace()</code>
	 * <code>ContentHandler</code> method
	 * </p>
	 * <p>
	 * This method is not implemented
	 * </p>
	 * 
	 * @param ch
	 *            array of characters
	 * @param start
	 *            the beginning text index
	 * @param length
	 *            the text length
	 * @exception SAXException
	 *                except thrown to parser
	 */
	public void ignorableWhitespace(char[] ch, int start, int length)
			throws SAXException {
	}

	/**
	 * <p>
	 * Method called by the parser to <code>skippedEntity</code>
	 * <code>ContentHandler</code> method
	 * </p>
	 * <p>
	 * This method is not implemented
	 * </p>
	 * 
	 * @param name
	 *            the entity's name which has been skipped
	 * @exception SAXException
	 *                except thrown to parser
	 */
	public void skippedEntity(String name) throws SAXException {
	}
}
