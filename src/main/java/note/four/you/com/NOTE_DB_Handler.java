/*
 * Holds one note row as plain fields that mirror the columns of NOTE_DB's table. NOTE_DB fills it
 * column by column, and the grid adapters read it to draw cells.
 */
package note.four.you.com;

public class NOTE_DB_Handler {
	/**
	 * Stays 0 when NOTE_DB returns a handler for a position that has no row.
	 */
	private int ID_NOTE;
	private String CHECK_NOTE;
	/**
	 * The grid adapters call toCharArray on this value, so it must be non-null for any note shown
	 * in a grid.
	 */
	private String TEXT_NOTE;
	/**
	 * The size is kept as a string, like every column except the id.
	 */
	private String TEXT_SIZE_NOTE;
	private String IMAGE_PATH_NOTE;
	/**
	 * The grid adapters compare this value with TextNote, ImageNote, VoiceNote and their _Lock
	 * forms to pick a cell background; it must be non-null for them.
	 */
	private String GRID_BG_NOTE;
	private String EDIT_BG_NOTE;
	private String DATE_TIME_NOTE;
	private String DATE_TIME_NOTIFICATE;
	
	public int getID_NOTE() {
		return ID_NOTE;
	}
	public void setID_NOTE(int iD_NOTE) {
		ID_NOTE = iD_NOTE;
	}
	public String getCHECK_NOTE() {
		return CHECK_NOTE;
	}
	public void setCHECK_NOTE(String cHECK_NOTE) {
		CHECK_NOTE = cHECK_NOTE;
	}
	public String getTEXT_NOTE() {
		return TEXT_NOTE;
	}
	public void setTEXT_NOTE(String tEXT_NOTE) {
		TEXT_NOTE = tEXT_NOTE;
	}
	public String getTEXT_SIZE_NOTE() {
		return TEXT_SIZE_NOTE;
	}
	public void setTEXT_SIZE_NOTE(String tEXT_SIZE_NOTE) {
		TEXT_SIZE_NOTE = tEXT_SIZE_NOTE;
	}
	public String getIMAGE_PATH_NOTE() {
		return IMAGE_PATH_NOTE;
	}
	public void setIMAGE_PATH_NOTE(String iMAGE_PATH_NOTE) {
		IMAGE_PATH_NOTE = iMAGE_PATH_NOTE;
	}
	public String getGRID_BG_NOTE() {		
		return GRID_BG_NOTE;
	}
	public void setGRID_BG_NOTE(String gRID_BG_NOTE) {
		GRID_BG_NOTE = gRID_BG_NOTE;
	}
	public String getEDIT_BG_NOTE() {
		return EDIT_BG_NOTE;
	}
	public void setEDIT_BG_NOTE(String eDIT_BG_NOTE) {
		EDIT_BG_NOTE = eDIT_BG_NOTE;
	}
	public String getDATE_TIME_NOTE() {
		return DATE_TIME_NOTE;
	}
	public void setDATE_TIME_NOTE(String dATE_TIME_NOTE) {
		DATE_TIME_NOTE = dATE_TIME_NOTE;
	}
	public String getDATE_TIME_NOTIFICATE() {
		return DATE_TIME_NOTIFICATE;
	}
	public void setDATE_TIME_NOTIFICATE(String dATE_TIME_NOTIFICATE) {
		DATE_TIME_NOTIFICATE = dATE_TIME_NOTIFICATE;
	}
	
}
