package talrazo.util;

public class Traitement {
	/*Traitement d'une date*/
	public static String[] traiteDate(String date){
		// Indexes 0-2 hold start year, month and day, and 3-5 the end; index 3 stays null here.
		String[] dates =new String[6];
			
		String[] table =date.split("-");
		// Un seul jour, "July 14th", commence et finit le meme jour
		if(table.length==1 && table[0].split(" ").length==2)
			table=new String[]{date, date};
		if(table.length==2){
		String[] debut =table[0].split(" ");
		//Traitement du debut de la date
		//On traite le mois 
			dates[1]=changeMonth(debut[0]);
		//On traite le jour
			dates[2]=getJour(debut[1]);
			
		//Traitement de la fin
			if(table[1].length()<5){
				// A short end part is a day only: "July 4th-6th" ends on 07-06.
				dates[4]=dates[1];
				dates[5]=getJour(table[1]);
			}
			else{
				String[] fin =table[1].split(" ",2);
				dates[4]=changeMonth(fin[0]);
				dates[5]=getJour(fin[1]);
			}
		}
		else{
			for(int i=1;i<6;i++)
				dates[i]="00";
		}
		
		//traitement de l'annee
		dates[0]="2004";
		return dates;
		}
		
	
	public static String changeMonth(String mois){
		if("January".equals(mois))
			return "01";
		if("February".equals(mois))
			return "02";
		if("March".equals(mois))
			return "03";
		if("April".equals(mois))
			return "04";
		if("May".equals(mois) || "may".equals(mois))
			return "05";
		if("June".equals(mois))
			return "06";
		if("July".equals(mois))
			return "07";
		if("August".equals(mois))
			return "08";
		if("September".equals(mois))
			return "09";
		if("October".equals(mois))
			return "10";
		if("November".equals(mois))
			return "11";
		if("December".equals(mois))
			return "12";
		return " ";
	}
	
	public static String getJour(String entree){
		// "4th" and "4" give "04", "21st" gives "21".
		if(entree.length()<2)
			return "0"+entree;
		String jour=entree.substring(0,2);
		// un jour a un chiffre suivi de st, nd, rd ou th
		if(jour.endsWith("t")||jour.endsWith("s")||jour.endsWith("n")||jour.endsWith("r"))
				return "0"+jour.substring(0,1);	
		return jour;
		
	}
}
