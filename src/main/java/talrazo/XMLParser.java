package talrazo;

import java.io.IOException;
import java.util.ArrayList;

import talrazo.util.SimpleContentHandler;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * XMLParser extract event information from an XML file
 * 
 *
 */

public class XMLParser 
{
  private String uri;
  private SQL sql;
  
  /**
   * Contructor.
   * @param uri Name of an XML output file for parsering
   * @param sql the object SQL which contains the object database connection. 
   * @throws SAXException
   * @throws IOException
   */
  
  public XMLParser(String uri, SQL sql) throws SAXException, IOException
  {
    this.uri = uri;
    this.sql = sql;
	// Xerces is requested by class name; if it is not on the classpath, this throws SAXException.
	XMLReader saxReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
	// do not resolve external entities
	saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
	SimpleContentHandler contentHandler = new SimpleContentHandler();
	saxReader.setContentHandler(contentHandler);
	// Parsing runs inside the constructor. The handler's list is static and every parse in the JVM
	// shares it, so it is emptied first and holds only this file's events until parse() stores them.
	SimpleContentHandler.list.clear();
	saxReader.parse(this.uri);
  }
  
  public void parse() {
    ArrayList maliste = SimpleContentHandler.list;
    for(int i=0; i<maliste.size();i++){
	  sql.insertRawEvent((Event)maliste.get(i));
    }
    // Once stored, the events are removed, so a second call inserts nothing again.
    maliste.clear();
  }
  
}
